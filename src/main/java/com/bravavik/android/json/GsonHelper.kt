package com.bravavik.android.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Reader
import java.lang.reflect.Type

/**
 * Gson helpers: the list type for an element class, and parsing a reader into a given type.
 */
object GsonHelper {

    private val gson = Gson()

    /**
     * The type ArrayList<T>.
     */
    fun <T> listType(clazz: Class<T>): Type {
        return TypeToken.getParameterized(ArrayList::class.java, clazz).type
    }

    /**
     * Parses the whole reader as JSON of the given type. The reader is not closed.
     */
    fun <T> fromJson(reader: Reader, type: Type): T {
        return gson.fromJson(reader, type)
    }
}
