/*
 * Forwards a WindMill splash ad's load, present, click and close events to JPPostListener under
 * one luckId. A present counts as "ad_show" and a click as "ad_click", each with the ids, status
 * and page given at construction. With a null postListener, only these analytics counts happen, as
 * when an ad is only preloaded and no caller waits.
 */
package com.dalvitec.acndab.ads.listener

import com.dalvitec.acndab.mode.JPAdInfoFactory
import com.seldemex.luck.listener.JPPostListener
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.splash.WMSplashAdListener

/**
 * Passes a WindMill splash ad's events on to the ad layer's listener (none when only preloading).
 */
open class JPSplashAdListener(
    private val postListener: JPPostListener?,
    private val luckId: String,
    private val luckTypeId: Int,
    private val status: Int,
    private val page: Class<*>
) : WMSplashAdListener {

    override fun onSplashAdSuccessLoad(placementId: String?) {
        postListener?.onAdLoadSuccess(luckId)
    }

    override fun onSplashAdFailToLoad(error: WindMillError?, placementId: String?) {
        // A missing error becomes code "-1" with message "no ad".
        postListener?.onAdLoadFail(luckId, JPAdInfoFactory.createFail(luckId, error))
    }

    override fun onSplashAdSuccessPresent(adInfo: AdInfo?) {
        trackAd("ad_show", luckId, luckTypeId, status, page)
        // This is called after tracking, so the show is counted even if the listener call throws.
        postListener?.onAdShow(JPAdInfoFactory.create(luckId, adInfo))
    }

    override fun onSplashAdClicked(adInfo: AdInfo?) {
        trackAd("ad_click", luckId, luckTypeId, status, page)
        postListener?.onAdClick(JPAdInfoFactory.create(luckId, adInfo))
    }

    override fun onSplashClosed(adInfo: AdInfo?) {
        postListener?.onAdDismiss(JPAdInfoFactory.create(luckId, adInfo))
    }
}
