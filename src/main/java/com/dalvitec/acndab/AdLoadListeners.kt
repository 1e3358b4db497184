/*
 * Three SDK listeners bridge WindMill callbacks to a JPResultCallBack: on load success each stores
 * its ad in a cache before telling the caller, and load errors become onAdLoadFail with info from
 * JPAdInfoFactory.createFail. The interstitial and reward listeners also forward play errors as
 * onFail and closes as onAdClose; only the interstitial one records a show through trackAd. The
 * interstitial listener caches and reports loads under key but tags show, error and close info
 * with luckId, while the other two use luckId throughout. A null listener still lets the ad be
 * cached.
 */
package com.dalvitec.acndab

import com.dalvitec.acndab.ads.cache.AdBannerFaction
import com.dalvitec.acndab.ads.cache.AdInterstitialFaction
import com.dalvitec.acndab.ads.cache.AdRewardFaction
import com.dalvitec.acndab.ads.listener.JPNativeListener
import com.dalvitec.acndab.ads.listener.trackAd
import com.dalvitec.acndab.mode.JPAdInfoFactory
import com.seldemex.luck.listener.JPResultCallBack
import com.windmill.sdk.WindMillError
import com.windmill.sdk.interstitial.WMInterstitialAd
import com.windmill.sdk.interstitial.WMInterstitialAdListener
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.natives.WMNativeAd
import com.windmill.sdk.reward.WMRewardAd
import com.windmill.sdk.reward.WMRewardAdListener

/**
 * The listeners of SigmobAPAdManager's preloads: a loaded ad goes into its cache, and the caller
 * hears of the load.
 */
internal class InterstitialAdListener(
    private val key: String,
    private val ad: WMInterstitialAd,
    private val listener: JPResultCallBack?,
    private val luckId: String,
    private val luckTypeId: Int,
    private val page: Class<*>
) : WMInterstitialAdListener {

    override fun onInterstitialAdLoadSuccess(placementId: String?) {
        // Cached before the callback, so a caller reacting to onAdLoadSuccess already finds the ad
        // under key.
        AdInterstitialFaction.add(key, ad)
        listener?.onAdLoadSuccess(key)
    }

    override fun onInterstitialAdLoadError(error: WindMillError?, placementId: String?) {
        listener?.onAdLoadFail(key, JPAdInfoFactory.createFail(luckId, error))
    }

    override fun onInterstitialAdPlayStart(adInfo: AdInfo?) {
        // The show is recorded, with 0 as the fourth argument, before the caller hears of it.
        trackAd("ad_show", luckId, luckTypeId, 0, page)
        listener?.onAdShow(luckId, JPAdInfoFactory.create(luckId, adInfo))
    }

    /**
     * A playback error goes to onFail, apart from load failures.
     */
    override fun onInterstitialAdPlayError(error: WindMillError?, placementId: String?) {
        listener?.onFail(JPAdInfoFactory.createFail(luckId, error))
    }

    override fun onInterstitialAdClosed(adInfo: AdInfo?) {
        listener?.onAdClose(luckId, JPAdInfoFactory.create(luckId, adInfo))
    }
}

internal class RewardAdListener(
    private val listener: JPResultCallBack?,
    private val ad: WMRewardAd,
    private val luckId: String,
    luckTypeId: Int,
    page: Class<*>
) : WMRewardAdListener {

    override fun onVideoAdLoadSuccess(placementId: String?) {
        // Rewarded ads are cached and reported under luckId.
        AdRewardFaction.add(luckId, ad)
        listener?.onAdLoadSuccess(luckId)
    }

    override fun onVideoAdLoadError(error: WindMillError?, placementId: String?) {
        listener?.onAdLoadFail(luckId, JPAdInfoFactory.createFail(luckId, error))
    }

    override fun onVideoAdPlayError(error: WindMillError?, placementId: String?) {
        listener?.onFail(JPAdInfoFactory.createFail(luckId, error))
    }

    /**
     * The reward arrives on its own callback, apart from onAdClose.
     */
    override fun onVideoRewarded(adInfo: AdInfo?) {
        listener?.onReward(luckId, JPAdInfoFactory.create(luckId, adInfo))
    }

    override fun onVideoAdClosed(adInfo: AdInfo?) {
        listener?.onAdClose(luckId, JPAdInfoFactory.create(luckId, adInfo))
    }
}

/** A native preload: a loaded ad goes into the banner cache, and the caller hears of the load. */
internal class NativeAdLoadListener(
    private val luckId: String,
    private val ad: WMNativeAd,
    private val listener: JPResultCallBack?
) : WMNativeAd.NativeAdLoadListener {
    override fun onError(error: WindMillError, placementId: String) {
        // Failures are logged through JPNativeListener's logger before being reported.
        JPNativeListener.logger.debug("NativeAd preload failed: $error")
        listener?.onAdLoadFail(luckId, JPAdInfoFactory.createFail(luckId, error))
    }

    override fun onFeedAdLoad(placementId: String) {
        JPNativeListener.logger.debug("NativeAd preloaded: $placementId")
        // Native ads go into the banner cache through addCache.
        AdBannerFaction.addCache(luckId, ad)
        listener?.onAdLoadSuccess(luckId)
    }
}
