/*
 * Every access fetches the default instance afresh; set picks MMKV's encoder by the value's
 * runtime type and the getters decode by key.
 */
package com.calbevo.superpower.scan.king.util

import com.tencent.mmkv.MMKV

/**
 * Key-value store over MMKV's default instance (MyApplicationSI initialises MMKV). A key never set
 * reads as null, 0 or false.
 */
object MmkvUtilSI {

    private val mmkv: MMKV
        get() = MMKV.defaultMMKV()

    @JvmStatic
    fun set(key: String, value: Any?) {
        when (value) {
            // Null removes the key, so later reads return the defaults again.
            null -> mmkv.removeValueForKey(key)
            is String -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is Double -> mmkv.encode(key, value)
            else -> mmkv.encode(key, value.toString())
        }
    }

    @JvmStatic
    fun getString(key: String): String? = mmkv.decodeString(key)

    @JvmStatic
    fun getInt(key: String): Int = mmkv.decodeInt(key)

    @JvmStatic
    fun getBoolean(key: String): Boolean = mmkv.decodeBool(key)
}
