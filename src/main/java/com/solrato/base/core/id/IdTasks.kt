package com.solrato.base.core.id

import com.solrato.base.JPSky
import com.solrato.base.core.callback.IdCallback
import com.solrato.base.core.callback.IdType
import com.solrato.base.jpapi.DomainType
import com.solrato.base.jpapi.JPRetrofitClient
import kotlinx.coroutines.delay
import sdk.core.util.log.AppLog

/**
 * Registers the install with the backend and keeps the register id it gives. A failed try is
 * repeated after 1-3 s, up to 5 tries; after that the callback gets null.
 */
internal suspend fun FIDGetter.fidRegisterTask(params: HashMap<String, Any>, callback: IdCallback) {
    repeat(5) {
        try {
            val fid = JPRetrofitClient.getClient(DomainType.NORMAL.value).getService().registerFid(params).apiData()
            if (!fid.isNullOrEmpty()) {
                cache(fid)
                callback.onId(fid, IdType.FID)
                return
            }
        } catch (e: Exception) {
            AppLog.log("fid register failed: $e")
        }
        delay(random.nextLong(1000, 3000))
    }
    callback.onId(null, IdType.FID)
}

/**
 * Asks the backend for the install's attribution and keeps it; without one, tries again later.
 */
internal suspend fun AttributionGetter.attributionTask(callback: IdCallback, retry: Int) {
    try {
        val params = hashMapOf<String, Any?>("fid" to JPSky.getRegisterId(), "app_source" to JPSky.getAppSource())
        val attribution = JPRetrofitClient.getClient(DomainType.NORMAL.value).getService().attribution(params).apiData()
        if (!attribution.isNullOrEmpty()) {
            cache(attribution)
            callback.onId(attribution, IdType.ATTRIBUTION)
            return
        }
    } catch (e: Exception) {
        AppLog.log("attribution failed: $e")
    }
    retry(callback, retry)
}
