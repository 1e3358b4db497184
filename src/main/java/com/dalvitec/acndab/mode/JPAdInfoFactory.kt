package com.dalvitec.acndab.mode

import com.solrato.base.mode.JPATAdInfo
import com.solrato.base.mode.JPAdError
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo

/**
 * The ad layer's infos and errors made from what the WindMill SDK reports.
 */
object JPAdInfoFactory {
    fun create(luckId: String, adInfo: AdInfo?): JPATAdInfo = JPATAdInfo(luckId, adInfo?.geteCPM() ?: "")

    fun createFail(
        luckId: String,
        error: WindMillError?,
        msg: String = error?.message ?: "no ad",
        code: String = (error?.errorCode ?: -1).toString()
    ): JPAdError = JPAdError(luckId, msg, code)
}
