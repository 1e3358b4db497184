/*
 * Requests a WindMill native ad for luckId and places it in viewGroup. onLoad sizes the request,
 * builds wmNativeAd, then shows ad data cached in AdBannerFaction or else calls loadNativeAd. On
 * load success the ad is cached and, unless preloading, handed to showNativeAd. showNativeAd
 * renders express ads itself or connects self-rendered ones to a container put into viewGroup.
 * wmNativeAd is lateinit, so onLoad must run before preload or onRecycle, and failures report
 * onFail through postListener and recycle.
 */
package com.dalvitec.acndab.ads.standard

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.dalvitec.acndab.ads.cache.AdBannerFaction
import com.dalvitec.acndab.ads.listener.JPNativeListener
import com.dalvitec.acndab.mode.JPAdInfoFactory
import com.seldemex.luck.listener.JPBaseParams
import com.seldemex.luck.utils.SizeUtil
import com.solrato.base.JPSky
import com.windmill.sdk.WindMillError
import com.windmill.sdk.natives.WMNativeAd
import com.windmill.sdk.natives.WMNativeAdContainer
import com.windmill.sdk.natives.WMNativeAdData
import com.windmill.sdk.natives.WMNativeAdRequest
import sdk.core.util.log.AppLog
import common.utils.base.helper.DensityUtil
import common.ads.base.base.base.base.AdInteractionListener

class JPNative(activity: Activity) : JPBaseParams(activity) {
    private lateinit var wmNativeAd: WMNativeAd
    /**
     * Sent as ad_key_width and recomputed by initWH before each onLoad request.
     */
    private var adViewWidth = 0
    /**
     * initWH always resets this to 0 before it is sent as ad_key_height.
     */
    private var adViewHeight = 0
    private var handler: Handler? = null
    internal val TAG = "topon_Native"

    override fun onRecycle() {
        // Destroys the SDK ad first because every failure path calls onRecycle.
        wmNativeAd.destroy()
        super.onRecycle()
    }

    /**
     * Example with a 1080px-wide screen: type 0 gives 1080 minus dp2px(20f), which is 1020 if that
     * returns 60; any other type gives (1080 * 0.8).toInt() = 864.
     */
    private fun initWH() {
        if (type == 0) {
            adViewWidth = SizeUtil.getScreenWidth(activity) - DensityUtil.dp2px(20f)
        } else {
            adViewWidth = (SizeUtil.getScreenWidth(activity) * 0.8).toInt()
        }
        adViewHeight = 0
    }

    /**
     * The listener gets the current postListener, luckId, luckTypeId and status, so it must be
     * created after these are set; showNativeAd attaches it as the ad's interaction listener.
     */
    private fun createListener(preload: Boolean) =
        object : JPNativeListener(postListener, luckId, luckTypeId, status, activity.javaClass) {}

    override fun onLoad() {
        AppLog.log(TAG + "onLoad")
        try {
            Looper.myLooper()?.let { handler = Handler(it) }
            postListener.onRequest(luckId)

            // Sizes must be computed before the map below reads them.
            initWH()
            val local = HashMap<String, Any>()
            local["ad_key_width"] = adViewWidth
            local["ad_key_height"] = adViewHeight
            AppLog.log(TAG + "luckId" + luckId)
            AppLog.log(TAG + "adViewWidth" + adViewWidth)
            AppLog.log(TAG + "adViewHeight" + adViewHeight)
            local["user_id"] = JPSky.getUserId()
            // luckId is the placement and JPSky.getUserId() the user; the local map passes the
            // size and user id along with the request.
            wmNativeAd = WMNativeAd(
                activity, WMNativeAdRequest(
                    luckId,
                    JPSky.getUserId(),
                    3,
                    local
                )
            )
            AppLog.log(TAG + "1," + AdBannerFaction.getCache(luckId)?.nativeADDataList)
            // A cached entry whose nativeADDataList is null or empty shows nothing and does not
            // fall back to loadNativeAd.
            if (AdBannerFaction.getCache(luckId) != null) {
                showNativeAd(AdBannerFaction.getCache(luckId)?.nativeADDataList)
            } else {
                loadNativeAd(false)
            }
        } catch (e: Exception) {
            // Recycles before reporting, so the failure callback fires after the ad is destroyed.
            onRecycle()
            AppLog.log(TAG + "error " + e.message)
            postListener.onFail(
                JPAdInfoFactory.createFail(luckId, null),
                JPAdInfoFactory.create(luckId, null)
            )
        }
    }

    private fun loadNativeAd(preload: Boolean) {
        wmNativeAd.loadAd(object : WMNativeAd.NativeAdLoadListener {
            override fun onError(error: WindMillError, placementId: String) {
                Log.d("avery", "onError:$error:$placementId")
                // A load error destroys wmNativeAd, so preload cannot reuse this instance
                // afterwards.
                onRecycle()
                postListener.onFail(
                    JPAdInfoFactory.createFail(luckId, null),
                    JPAdInfoFactory.create(luckId, null)
                )
            }

            override fun onFeedAdLoad(placementId: String) {
                val adDataList = wmNativeAd.nativeADDataList

                // Caches the ad before the list is checked, so a later onLoad for this luckId
                // takes the cache path even when the list was empty.
                AdBannerFaction.addCache(luckId, wmNativeAd)
                Log.d(TAG, "onFeedAdLoad: ${adDataList?.size}")
                adDataList?.let {
                    if (it.size > 0) {
                        Log.d("avery", "onFeedAdLoad:" + it.size)
                        // A preload leaves the loaded data in the cache without showing it.
                        if (!preload) {
                            showNativeAd(it)
                        }
                    }
                }

                // Success is reported for every load, including preloads and empty lists.
                postListener.onAdLoadSuccess(luckId)
            }

        })
    }

    /**
     * 展示第一条广告，可以是原生广告，也可以是原生模板广告
     */
    private fun showNativeAd(nativeAdDataList: List<WMNativeAdData>?) {
        try {
            Log.d(TAG, "-----------showNativeAd-----------")
            // A null or empty list returns without reporting a failure.
            if (nativeAdDataList == null || nativeAdDataList.isEmpty()) {
                return
            }
            // Only the first ad is shown, and any others are ignored.
            val nativeAd = nativeAdDataList[0]

            //bindNativeAdListener
            nativeAd.setInteractionListener(createListener(true))
            //原生模板模式则直接渲染
            if (nativeAd.isExpressAd()) {
                // Express ads draw themselves, so no container is built and viewGroup is left
                // unchanged.
                nativeAd.render()
            } else {

                //自渲染模式时，把广告绑定到容器View
                val container = WMNativeAdContainer(activity)

                val interactionListener = AdInteractionListener()

                // Self-rendered ads are bound to a new WMNativeAdContainer on each call.
                nativeAd.connectAdToView(activity, container, interactionListener)
                // With no viewGroup the container is bound but never attached.
                viewGroup?.let {
                    //加载广告到指定view
                    it.removeAllViews()
                    it.addView(container)
                }
            }
        } catch (e: Exception) {
            // This reports before recycling, the reverse of the order in onLoad.
            postListener.onFail(
                JPAdInfoFactory.createFail(luckId, null),
                JPAdInfoFactory.create(luckId, null)
            )
            onRecycle()
        }
    }

    /**
     * Nothing happens here because showing is driven from onLoad and the load callback.
     */
    override fun onShow() {
    }

    /**
     * This needs wmNativeAd from an earlier onLoad. Both branches load with preload set, so
     * the result is cached and not shown.
     */
    fun preload() {
        val local = HashMap<String, Any>()
        local["ad_key_width"] = adViewWidth
        local["ad_key_height"] = adViewHeight
        local["user_id"] = JPSky.getUserId()
        val lastAdCache = wmNativeAd.nativeADDataList
        // Both branches call loadNativeAd(true); existing data only adds the debug log lines.
        if (lastAdCache != null && lastAdCache.size > 0) {
            JPNativeListener.logger.debug("NativeAd is ready.")
            Log.d(TAG, "preload: ")
            loadNativeAd(true)
        } else {
            loadNativeAd(true)
        }
    }
}
