package com.seldemex.luck.listener

import android.app.Activity
import com.seldemex.luck.mode.LuckHelpParam
import com.solrato.base.mode.LuckTypeId

/**
 * An ad network's set-up, found through ServiceLoader: starts its SDK and preloads ads.
 */
interface LuckHelperFactory {
    fun init(param: LuckHelpParam)

    fun preloadAd(context: Activity?, map: Map<String, LuckTypeId>, callback: JPResultCallBack)
}
