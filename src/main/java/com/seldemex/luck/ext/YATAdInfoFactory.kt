package com.seldemex.luck.ext

import com.solrato.base.mode.JPATAdInfo
import com.solrato.base.mode.JPAdError

/**
 * Ad infos and errors the ad layer makes itself (no network reported them).
 */
class YATAdInfoFactory {
    companion object {
        fun create(luckId: String): JPATAdInfo = JPATAdInfo(luckId)

        @JvmOverloads
        fun createFail(luckId: String, msg: String = "no ad", code: String = "-1"): JPAdError =
            JPAdError(luckId, msg, code)
    }
}
