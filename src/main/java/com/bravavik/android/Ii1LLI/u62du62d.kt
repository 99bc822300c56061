package com.bravavik.android.Ii1LLI

/**
 * The audit callback type held by AuditManager; it declares no members.
 */
interface u62du62d
