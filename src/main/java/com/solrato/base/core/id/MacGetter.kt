/*
 * Reads the device MAC address, stores it through the inherited cache and reports it to the
 * callback on the calling thread, with no retry or background work.
 */
package com.solrato.base.core.id

import com.solrato.base.core.CacheIdGetter
import com.solrato.base.core.callback.IdCallback
import com.solrato.base.core.callback.IdType
import sdk.lib.common.util.DeviceInfo

internal object MacGetter : CacheIdGetter(IdType.MAC) {
    override fun getIdInternal(callback: IdCallback) {
        val macAddress = DeviceInfo.macAddress(null)
        cache(macAddress)
        callback.onId(macAddress, IdType.MAC)
    }
}
