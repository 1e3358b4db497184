package com.dalvitec.acndab.ads.cache

import com.windmill.sdk.natives.WMNativeAd
import common.support.core.base.log.Logger

/**
 * Native (banner) ads loaded earlier, by ad id, so a later banner of the same id shows at once.
 */
object AdBannerFaction {
    private val cache: HashMap<String, WMNativeAd> = HashMap()
    val logger = Logger.getLogger("AdBannerFaction:")

    fun addCache(luckId: String, ad: WMNativeAd) {
        logger.info("addCache：luckId=$luckId")
        cache[luckId] = ad
    }

    fun getCache(luckId: String): WMNativeAd? = cache[luckId]
}
