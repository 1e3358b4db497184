package com.solrato.base.core

import com.solrato.base.core.callback.IdCallback
import com.solrato.base.core.callback.IdType
import com.solrato.base.jputs.JPMmkvUtils

/**
 * Gets one kind of id once and keeps it in storage; later asks are answered from there.
 */
abstract class CacheIdGetter(private val type: IdType) {
    private val key get() = "id_" + type.name

    protected abstract fun getIdInternal(callback: IdCallback)

    fun cached(): String? = JPMmkvUtils.getString(key)?.takeIf { it.isNotEmpty() }

    fun cache(id: String?) {
        if (!id.isNullOrEmpty()) JPMmkvUtils.set(key, id)
    }

    fun getId(callback: IdCallback) {
        val id = cached()
        if (id != null) callback.onId(id, type) else getIdInternal(callback)
    }
}
