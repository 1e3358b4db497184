package com.seldemex.luck.factory

import android.app.Activity
import com.seldemex.luck.listener.JPBaseParams

/**
 * An ad network's ad objects, one kind each, found through ServiceLoader (LuckSource).
 */
interface AdFactory {
    fun createSplash(activity: Activity): JPBaseParams

    fun createNative(activity: Activity): JPBaseParams

    fun createVideo(activity: Activity): JPBaseParams

    fun createRewardVideo(activity: Activity): JPBaseParams
}
