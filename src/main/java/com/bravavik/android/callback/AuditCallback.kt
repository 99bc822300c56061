package com.bravavik.android.callback

/**
 * The audit callback type held by AuditManager; it declares no members.
 */
interface AuditCallback
