package com.solrato.base.core.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/** JSON text to objects, null when the text does not parse. */
object GUtils {
    private val gson = Gson()

    fun <T> parse(json: String, clazz: Class<T>): T? =
        try { gson.fromJson(json, clazz) } catch (e: Exception) { null }

    fun <T> parse(json: String, typeToken: TypeToken<T>): T? =
        try { gson.fromJson<T>(json, typeToken.type) } catch (e: Exception) { null }
}
