package com.bravavik.android.I1L1u62d1iL

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader
import java.lang.reflect.Type

/**
 * Gson helpers: the list type for an element class, and parsing a reader into a given type.
 */
object iu62dIiu62diu62di {

    private val gson = Gson()

    /**
     * The type ArrayList<T>.
     */
    fun <T> IL(clazz: Class<T>): Type {
        return TypeToken.getParameterized(ArrayList::class.java, clazz).type
    }

    /**
     * Parses the whole reader as JSON of the given type. The reader is not closed.
     */
    fun <T> ililIi(reader: Reader, type: Type): T {
        return gson.fromJson(reader, type)
    }
}
