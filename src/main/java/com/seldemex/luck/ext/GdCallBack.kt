package com.seldemex.luck.ext

import com.solrato.base.mode.JPATAdInfo

/** Told when the interstitial of showInterstitialAll is over. */
interface GdCallBack {
    fun onAdClose(placementId: String?, atAdInfo: JPATAdInfo?)
}
