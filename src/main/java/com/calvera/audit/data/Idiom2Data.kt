/*
 * Serializable idiom record with pinyin and a description, sent in Intent extras.
 */
package com.calvera.audit.data

import java.io.Serializable

data class Idiom2Data(val id: Int, val idiom: String, val pinyin: String, val des: String) :
    Serializable
