/*
 * Forwards a WindMill native ad's exposure, click and error to JPPostListener, all under one
 * luckId. Exposure is tracked as "ad_show" and a click as "ad_click", with the ids, status and
 * page it was built with. Being abstract, it is used through subclasses, which supply whatever the
 * interaction listener needs beyond these three events.
 */
package com.dalvitec.acndab.ads.listener

import com.dalvitec.acndab.mode.JPAdInfoFactory
import com.seldemex.luck.listener.JPPostListener
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.natives.WMNativeAdData
import common.support.core.base.log.Logger

/**
 * Passes a WindMill native ad's events on to the ad layer's listener.
 */
abstract class JPNativeListener(
    private val postListener: JPPostListener?,
    private val luckId: String,
    private val luckTypeId: Int,
    private val status: Int,
    private val page: Class<*>
) : WMNativeAdData.NativeAdInteractionListener {

    override fun onADExposed(adInfo: AdInfo?) {
        // Tracking runs before the post listener call, and it runs even when postListener is null.
        trackAd("ad_show", luckId, luckTypeId, status, page)
        postListener?.onAdShow(JPAdInfoFactory.create(luckId, adInfo))
    }

    override fun onADClicked(adInfo: AdInfo?) {
        trackAd("ad_click", luckId, luckTypeId, status, page)
        postListener?.onAdClick(JPAdInfoFactory.create(luckId, adInfo))
    }

    override fun onADError(adInfo: AdInfo?, error: WindMillError?) {
        // The SDK's AdInfo is kept here, so the fail info carries the eCPM whenever the SDK gave
        // one.
        postListener?.onFail(JPAdInfoFactory.createFail(luckId, error), JPAdInfoFactory.create(luckId, adInfo))
    }

    companion object {
        val logger: Logger = Logger.getLogger("JPNativeListener")
    }
}
