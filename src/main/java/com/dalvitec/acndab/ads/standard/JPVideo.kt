/*
 * Loads and shows a WindMill interstitial ad for luckId. onLoad takes a WMInterstitialAd from
 * AdInterstitialFaction, attaches a listener made with preload false, then shows it at once if it
 * is ready or starts a load. The load callback calls onShow in that case, or stores the ad in
 * AdInterstitialFaction when preload is true. A load error, a play error with a non-null error,
 * and closing all recycle, and closing the shown ad starts preload through SigmobAPAdManager.
 * mInterstitialAd is lateinit and set in onLoad, which onShow and onRecycle rely on.
 */
package com.dalvitec.acndab.ads.standard

import android.app.Activity
import com.dalvitec.acndab.SigmobAPAdManager
import com.dalvitec.acndab.ads.cache.AdInterstitialFaction
import com.dalvitec.acndab.ads.listener.JPInterstitialListener
import com.dalvitec.acndab.mode.JPAdInfoFactory
import com.seldemex.luck.listener.JPBaseParams
import com.solrato.base.JPSky
import com.windmill.sdk.WindMillError
import com.windmill.sdk.interstitial.WMInterstitialAd
import com.windmill.sdk.models.AdInfo
import sdk.core.util.log.AppLog

class JPVideo(activity: Activity) : JPBaseParams(activity) {
    /**
     * Set only in onLoad and read by the listener, onShow and onRecycle.
     */
    lateinit var mInterstitialAd: WMInterstitialAd
    internal val TAG = "Inter_video"


    private fun createListener(preload: Boolean) = object :
        JPInterstitialListener(postListener, luckId, luckTypeId, status, activity.javaClass) {
        override fun onInterstitialAdLoadSuccess(placementId: String?) {
            super.onInterstitialAdLoadSuccess(placementId)
            AppLog.print(TAG + "onInterstitialAdLoadSuccess")
            // The preload flag fixed at creation decides whether this load is shown or kept for
            // reuse.
            if (!preload) {
                onShow()
            } else {
                AdInterstitialFaction.add(luckId, mInterstitialAd)
            }
        }

        override fun onInterstitialAdLoadError(error: WindMillError?, placementId: String?) {
            super.onInterstitialAdLoadError(error, placementId)
            onRecycle()
        }

        override fun onInterstitialAdPlayStart(adInfo: AdInfo?) {
            super.onInterstitialAdPlayStart(adInfo)
        }

        override fun onInterstitialAdPlayError(error: WindMillError?, placementId: String?) {
            super.onInterstitialAdPlayError(error, placementId)
            // A null error leaves the ad and its listener attached.
            if (error != null) {
                onRecycle()
            }
        }

        override fun onInterstitialAdClosed(adInfo: AdInfo?) {
            super.onInterstitialAdClosed(adInfo)
            // Recycling first detaches this listener, and the following preload goes through
            // SigmobAPAdManager rather than this instance.
            onRecycle()
            if (!preload) {
                preload()
            }
        }
    }


    override fun onLoad() {

        try {
            AppLog.print(TAG + "onLoad:")
            postListener.onRequest(luckId)
            // The cached ad may already be loaded, which is why isReady is checked below.
            mInterstitialAd = AdInterstitialFaction.getAd(luckId, activity)


            val listener = createListener(false)
            mInterstitialAd.let {
                it.setInterstitialAdListener(listener)
                // A ready ad is shown with an empty map, while the load-then-onShow path passes
                // user_id.
                if (it.isReady) {
                    JPInterstitialListener.logger.debug("InteractionAd is ready to show.");
                    val hashMap = HashMap<String, String>()
                    it.show(activity, hashMap)
                } else {
                    JPInterstitialListener.logger.debug("InteractionAd isn't ready to show, start to request.");
                    // The loaded result arrives in onInterstitialAdLoadSuccess, which then calls
                    // onShow.
                    it.loadAd()
                }
            }
        } catch (e: Exception) {
            AppLog.print(TAG + "erroe:" + e.message)
            postListener.onFail(
                JPAdInfoFactory.createFail(luckId, null),
                JPAdInfoFactory.create(luckId, null)
            )
            onRecycle()
        }
    }

    override fun onRecycle() {
        // Removes the listener set in onLoad before the base cleanup.
        mInterstitialAd.setInterstitialAdListener(null)
        super.onRecycle()
    }

    override fun onShow() {
        val hashMap = HashMap<String, String>()
        hashMap["user_id"] = JPSky.getUserId()
        mInterstitialAd?.let {
            // If the ad is not ready, nothing is shown and no failure is reported.
            if (it.isReady) {
                JPInterstitialListener.logger.debug("InteractionAd is ready to show.");
                it.show(activity, hashMap)
            }
        }
    }

    fun preload() {
        // Passes a null listener for this luckId.
        SigmobAPAdManager().loadInterstitial(activity, luckId, null)
    }

}
