/*
 * Typed setters and getters, keyed by string, over MMKV's default store, which is fetched anew on
 * each call.
 */
package com.solrato.base.jputs

import com.tencent.mmkv.MMKV

/**
 * The ad layer's key-value storage, in MMKV's default store (MMKV.initialize must have run).
 */
object JPMmkvUtils {
    /**
     * This is a getter, not a stored value, so the object can load before MMKV is initialized; the
     * store is only asked for on use.
     */
    private val kv get() = MMKV.defaultMMKV()

    @JvmStatic
    fun set(key: String, value: String?) = kv.encode(key, value)

    @JvmStatic
    fun set(key: String, value: Int) = kv.encode(key, value)

    @JvmStatic
    fun set(key: String, value: Long) = kv.encode(key, value)

    @JvmStatic
    fun set(key: String, value: Boolean) = kv.encode(key, value)

    @JvmStatic
    fun getString(key: String): String? = kv.decodeString(key)

    /**
     * The elvis turns a null from decodeString into the default, so callers always get a non-null
     * String.
     */
    @JvmStatic
    fun getString(key: String, default: String): String = kv.decodeString(key, default) ?: default

    @JvmStatic
    fun getInt(key: String, default: Int): Int = kv.decodeInt(key, default)

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = kv.decodeBool(key, default)
}
