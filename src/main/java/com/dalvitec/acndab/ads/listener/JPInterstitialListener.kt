/*
 * Turns each WindMill interstitial event into the matching JPPostListener call under the one
 * luckId given at construction. The SDK's AdInfo and WindMillError are wrapped through
 * JPAdInfoFactory on the way. Only the play start is counted in analytics, as "ad_show", and no
 * click is tracked here. With a null postListener, events go nowhere except that show count and
 * the load-error log.
 */
package com.dalvitec.acndab.ads.listener

import com.dalvitec.acndab.mode.JPAdInfoFactory
import com.seldemex.luck.listener.JPPostListener
import com.windmill.sdk.WindMillError
import com.windmill.sdk.interstitial.WMInterstitialAdListener
import com.windmill.sdk.models.AdInfo
import common.support.core.base.log.Logger

/**
 * Passes a WindMill interstitial's events on to the ad layer's listener.
 */
open class JPInterstitialListener(
    private val postListener: JPPostListener?,
    private val luckId: String,
    private val luckTypeId: Int,
    private val status: Int,
    private val page: Class<*>
) : WMInterstitialAdListener {

    override fun onInterstitialAdLoadSuccess(placementId: String?) {
        postListener?.onAdLoadSuccess(luckId)
    }

    override fun onInterstitialAdLoadError(error: WindMillError?, placementId: String?) {
        logger.debug("load error $error")
        // A null error still yields a JPAdError, with message "no ad" and code "-1".
        postListener?.onAdLoadFail(luckId, JPAdInfoFactory.createFail(luckId, error))
    }

    override fun onInterstitialAdPlayStart(adInfo: AdInfo?) {
        trackAd("ad_show", luckId, luckTypeId, status, page)
        postListener?.onAdShow(JPAdInfoFactory.create(luckId, adInfo))
    }

    override fun onInterstitialAdPlayError(error: WindMillError?, placementId: String?) {
        // No AdInfo is passed for the info, so its eCPM comes out as "".
        postListener?.onFail(JPAdInfoFactory.createFail(luckId, error), JPAdInfoFactory.create(luckId, null))
    }

    override fun onInterstitialAdClosed(adInfo: AdInfo?) {
        postListener?.onAdDismiss(JPAdInfoFactory.create(luckId, adInfo))
    }

    companion object {
        val logger: Logger = Logger.getLogger("JPInterstitialListener")
    }
}
