/*
 * Serializable idiom record with definition, source, synonym, opposite and category, so it fits in
 * Intent extras.
 */
package com.calvera.audit.data

import java.io.Serializable

data class IdiomData(
    val id: Int,
    val idiom: String,
    val definition: String,
    val source: String,
    val synonym: String,
    val opposite: String,
    val category: String
) : Serializable
