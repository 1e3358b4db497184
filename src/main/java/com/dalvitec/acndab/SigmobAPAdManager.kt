/*
 * Implements APAdManagerLister on the WindMill SDK for interstitial, native, rewarded-video and
 * splash ads, each with a readiness check and a load call. Interstitial and reward ads go through
 * the AdInterstitialFaction and AdRewardFaction caches, while the native and splash checks build a
 * fresh SDK object on every call. Each load call either reports success at once when the ad is
 * already ready, or starts an SDK load whose listener reports the outcome.
 */
package com.dalvitec.acndab

import android.app.Activity
import com.dalvitec.acndab.ads.cache.AdBannerFaction
import com.dalvitec.acndab.ads.cache.AdInterstitialFaction
import com.dalvitec.acndab.ads.cache.AdRewardFaction
import com.dalvitec.acndab.ads.listener.JPNativeListener
import com.dalvitec.acndab.ads.listener.JPSplashAdListener
import com.dalvitec.acndab.mode.JPAdInfoFactory
import com.google.auto.service.AutoService
import com.seldemex.luck.ext.APAdManagerLister
import com.seldemex.luck.listener.JPResultCallBack
import com.seldemex.luck.utils.SizeUtil
import com.solrato.base.JPSky
import com.solrato.base.mode.LuckTypeId
import com.windmill.sdk.WindMillError
import com.windmill.sdk.natives.WMNativeAd
import com.windmill.sdk.natives.WMNativeAdRequest
import com.windmill.sdk.splash.WMSplashAd
import com.windmill.sdk.splash.WMSplashAdRequest
import common.utils.base.helper.DensityUtil as DisplayUtil

/**
 * AutoService generates the java.util.ServiceLoader registration, so this class can be found as an
 * APAdManagerLister provider without a direct reference.
 */
@AutoService(APAdManagerLister::class)
class SigmobAPAdManager : APAdManagerLister {

    override fun isAdReadyForInterstitial(id: String?, context: Activity): Boolean {
        // A null id is never ready; otherwise only an interstitial already held in
        // AdInterstitialFaction counts, and nothing is created or loaded here.
        return if (id != null) {
            AdInterstitialFaction.isReady(id)
        } else {
            false
        }
    }

    override fun isAdReadyForNative(id: String?, context: Activity): Boolean {

        // Width example: on a 1080 px wide screen where dp2px(20f) returns 60, ad_key_width is
        // 1020; height is passed as 0.
        val options: Map<String, Any> =
            hashMapOf(
                "ad_key_width" to (SizeUtil.getScreenWidth(context) - DisplayUtil.dp2px(20f)),
                "ad_key_height" to 0,
                "user_id" to JPSky.getUserId(),
            )

        val request = WMNativeAdRequest(
            id,
            JPSky.getUserId(),
            3,
            options,
        )
        // The result is true only when this newly built ad's native data list is non-null and
        // non-empty.
        val ad = WMNativeAd(context, request)
        return ad.getNativeADDataList() != null && ad.getNativeADDataList().size > 0
    }

    override fun isAdReadyForReward(id: String?, context: Activity): Boolean {
        return if (id != null) {
            AdRewardFaction.isReady(id)
        } else {
            false
        }
    }

    override fun isAdReadyForSplash(id: String?, context: Activity): Boolean {

        val options: Map<String, Any> = hashMapOf(
            "user_id" to JPSky.getUserId(),
            "ad_key_width" to SizeUtil.getScreenWidth(context) - DisplayUtil.dp2px(20f),
            "ad_key_height" to 0
        )
        val request = WMSplashAdRequest(
            id,
            JPSky.getUserId(),
            options
        )
        request.setDisableAutoHideAd(true)
        val splashAd = WMSplashAd(context, request, null)

        return splashAd.isReady
    }

    override fun loadInterstitial(context: Activity, key: String?, listener: JPResultCallBack?) {
        if (key == null) {
            // A null key fails at once with an empty placement id and error code "-1", before any
            // cache or SDK call.
            listener?.onAdLoadFail("", JPAdInfoFactory.createFail("", null, "广告ID为空", "-1"))
            return
        }
        val ad =
            AdInterstitialFaction.getAd(key,context)

        // The listener is attached whether or not a load follows, so a ready cached ad also
        // carries a listener bound to this key and callback.
        ad.setInterstitialAdListener(
            InterstitialAdListener(
                key,
                ad,
                listener,
                key + "",
                LuckTypeId.INSERT.typeId,
                context.javaClass
            )
        )
        if (!ad.isReady) {
            ad.loadAd()
        } else {
            listener?.onAdLoadSuccess(key)
        }
    }

    override fun loadNative(context: Activity, key: String?, listener: JPResultCallBack?) {

        val options: HashMap<String, Any> =
            hashMapOf(
                "ad_key_width" to SizeUtil.getScreenWidth(context) - DisplayUtil.dp2px(20f),
                "ad_key_height" to 0,
                "user_id" to JPSky.getUserId(),
            )

        val request = WMNativeAdRequest(
            key,
            JPSky.getUserId(),
            3,
            options,
        )
        val ad = WMNativeAd(context, request)
        val adDataList = ad.nativeADDataList

        // A populated data list skips loading: the ad is cached in AdBannerFaction under key + "",
        // which is the string "null" for a null key, and success is reported.
        if (adDataList.size > 0) {
            JPNativeListener.logger.debug("NativeAd is ready.")
            AdBannerFaction.addCache(key + "", ad)
            listener?.onAdLoadSuccess(key)
        } else
            ad.loadAd(
                NativeAdLoadListener(key + "", ad, listener)
            )
    }

    override fun loadRewardVideo(context: Activity, key: String?, listener: JPResultCallBack?) {
        // The key must be non-null, because the !! assertion throws otherwise; getReward also
        // takes any cached ad out of the cache.
        val ad = AdRewardFaction.getReward(key!!,context)
        if (!ad.isReady) {
            ad.setRewardedAdListener(
                RewardAdListener(
                    listener,
                    ad,
                    key + "",
                    LuckTypeId.REWARD.typeId,
                    context.javaClass
                )
            )
            ad.loadAd()
        } else {
            listener?.onAdLoadSuccess(key)
        }
    }

    override fun loadSplash(context: Activity, key: String?, listener: JPResultCallBack?) {

        val options: Map<String, Any> = hashMapOf<String, Any>(
            "user_id" to JPSky.getUserId(),
            "ad_key_width" to SizeUtil.getScreenWidth(context) - DisplayUtil.dp2px(20f),
            "ad_key_height" to 0
        )
        val request = WMSplashAdRequest(
            key,
            JPSky.getUserId(),
            options
        )
        request.setDisableAutoHideAd(true)

        // The anonymous listener forwards only load success and load failure; the failure info
        // uses key + "" as its id.
        val splashAd =
            WMSplashAd(
                context, request, object : JPSplashAdListener(
                    null,
                    key + "",
                    LuckTypeId.SPLASH.typeId,
                    0,
                    context.javaClass
                ) {
                    override fun onSplashAdSuccessLoad(placementId: String?) {
                        listener?.onAdLoadSuccess(key)
                    }

                    override fun onSplashAdFailToLoad(error: WindMillError?, placementId: String?) {
                        listener?.onAdLoadFail(key, JPAdInfoFactory.createFail(key + "", error))
                    }
                }
            )
        // A ready splash reports success without loading; otherwise loadAdOnly starts the load,
        // and the overridden callbacks report the result.
        if (!splashAd.isReady) {
            splashAd.loadAdOnly()
        } else {
            listener?.onAdLoadSuccess(key)
        }
    }

}
