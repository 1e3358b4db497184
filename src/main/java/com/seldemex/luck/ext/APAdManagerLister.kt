package com.seldemex.luck.ext

import android.app.Activity
import com.seldemex.luck.listener.JPResultCallBack

/**
 * An ad network's cache of loaded ads, found through ServiceLoader (LuckHelper.apAdManagerLister):
 * whether an ad of a unit is ready, and preloading one.
 */
interface APAdManagerLister {
    fun isAdReadyForSplash(id: String?, context: Activity): Boolean

    fun isAdReadyForInterstitial(id: String?, context: Activity): Boolean

    fun isAdReadyForNative(id: String?, context: Activity): Boolean

    fun isAdReadyForReward(id: String?, context: Activity): Boolean

    fun loadSplash(context: Activity, key: String?, listener: JPResultCallBack?)

    fun loadInterstitial(context: Activity, key: String?, listener: JPResultCallBack?)

    fun loadNative(context: Activity, key: String?, listener: JPResultCallBack?)

    fun loadRewardVideo(context: Activity, key: String?, listener: JPResultCallBack?)
}
