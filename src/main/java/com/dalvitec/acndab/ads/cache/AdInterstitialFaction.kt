/*
 * Keeps a map of WindMill interstitial ads keyed by luckId and builds new ones on demand. getAd
 * hands out a cached ad only once, and only if it is ready; otherwise it returns a fresh ad that
 * has not been loaded. isReady reports on a cached ad without removing it.
 */
package com.dalvitec.acndab.ads.cache

import android.app.Activity
import com.solrato.base.JPSky
import com.windmill.sdk.interstitial.WMInterstitialAd
import com.windmill.sdk.interstitial.WMInterstitialAdRequest
import common.support.core.base.log.Logger

object AdInterstitialFaction {

    /**
     * Holds at most one ad per luckId; add replaces any earlier entry.
     */
    private val cache: HashMap<String, WMInterstitialAd> = HashMap()
    val logger = Logger.getLogger("AdInterstitialFaction:")

    fun add(luckId: String, ad: WMInterstitialAd) {
        logger.info("add ：luckId=$luckId")
        cache[luckId] = ad
    }

    fun createAd(luckId: String, activity: Activity): WMInterstitialAd {

        val options = hashMapOf<String, Any>()
        options["user_id"] = JPSky.getUserId()
        // The register id is stored as a string; if it is null, string concatenation turns it into
        // "null".
        options["fid"] = "" + JPSky.getRegisterId()

        // the register id is passed as the request's user id
        val request = WMInterstitialAdRequest(
            luckId,
            JPSky.getRegisterId(),
            options
        )

        return WMInterstitialAd(
            activity,
            request
        )
    }

    /**
     * Synchronized on the object, so two concurrent getAd calls cannot both take the same cached
     * ad.
     */
    @Synchronized
    fun getAd(luckId: String, activity: Activity): WMInterstitialAd {
        logger.info("getAd：$luckId")

        return if (isCache(luckId)) {
            val ad = getCache(luckId)

            // The entry is removed even when the ad is not ready, so a cached ad that is not ready
            // is dropped and replaced by a new one.
            remove(luckId)
            if (ad == null || !ad.isReady) createAd(luckId, activity) else ad
        } else {
            createAd(luckId, activity)
        }

    }

    fun getCache(luckId: String): WMInterstitialAd? {
        logger.info("getCache")
        return cache[luckId]
    }

    fun isCache(key: String): Boolean {
        logger.info("isCache：${cache.containsKey(key)}")
        return cache.containsKey(key)
    }

    fun isReady(luckId: String): Boolean {

        return if (isCache(luckId)) {
            val ad = getCache(luckId)
            if (ad != null) {
                logger.info("isReady=${ad.isReady}")
                ad.isReady
            } else {
                false
            }
        } else {
            false
        }
    }

    fun remove(luckId: String) {
        logger.info("remove：luckId=$luckId")
        if (cache.containsKey(luckId)) {
            cache.remove(luckId)
        }
    }

}
