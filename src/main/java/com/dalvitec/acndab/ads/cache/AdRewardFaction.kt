/*
 * Mirrors the interstitial cache for WindMill reward ads: one map of WMRewardAd keyed by luckId,
 * and a factory that builds requests with the user id and register id. getReward takes a cached ad
 * out of the map and returns it only if it is ready; otherwise it returns a new ad that has not
 * been loaded.
 */
package com.dalvitec.acndab.ads.cache

import android.app.Activity
import com.solrato.base.JPSky
import com.windmill.sdk.reward.WMRewardAd
import com.windmill.sdk.reward.WMRewardAdRequest
import common.support.core.base.log.Logger

object AdRewardFaction {

    private val cache: HashMap<String, WMRewardAd> = HashMap()
    val logger = Logger.getLogger("AdRewardFaction:")

    fun add(luckId: String, ad: WMRewardAd) {
        logger.info("add ：luckId=$luckId")
        cache[luckId] = ad
    }

    fun createReward(luckId: String, activity: Activity): WMRewardAd {

        val options = hashMapOf<String, Any>()
        options["user_id"] = JPSky.getUserId()
        options["fid"] = "" + JPSky.getRegisterId()

        // the register id is passed as the request's user id
        val request = WMRewardAdRequest(
            luckId,
            JPSky.getRegisterId(),
            options
        )

        return WMRewardAd(
            activity,
            request
        )
    }

    fun getCache(luckId: String): WMRewardAd? {
        logger.info("getCache")
        return cache[luckId]
    }

    /**
     * Synchronized on the object; a cached entry is removed whatever its state, so each cached ad
     * is returned at most once.
     */
    @Synchronized
    fun getReward(luckId: String, activity: Activity): WMRewardAd {
        logger.info("getReward：$luckId")
        return if (isCache(luckId)) {

            val ad = getCache(luckId)

            remove(luckId)
            if (ad == null || !ad.isReady) {

                createReward(luckId, activity)
            } else {
                ad
            }
        } else {

            createReward(luckId, activity)
        }

    }

    fun isCache(key: String): Boolean {
        logger.info("isCache：${cache.containsKey(key)}")
        return cache.containsKey(key)
    }


    fun isReady(luckId: String): Boolean {

        // No entry or a null entry gives false and logs isReady=false; a cached ad answers with
        // its own isReady and stays in the cache.
        if (isCache(luckId)) {

            val ad = getCache(luckId)

            if (ad != null) {
                logger.info("isReady=${ad.isReady}")
                return ad.isReady
            }
        }
        logger.info("isReady=false")
        return false
    }

    fun remove(luckId: String) {
        logger.info("remove：luckId=$luckId")
        // Removing an absent id does nothing beyond the log line.
        if (cache.containsKey(luckId)) {

            cache.remove(luckId)
        }
    }

}
