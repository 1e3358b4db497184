package com.calbevo.superpower.scan.king.ui.splash

import android.app.Activity
import android.view.ViewGroup
import com.seldemex.luck.ext.showSplashAd

/** The splash ad in [container]; [next] runs once: when the ad is over, has failed, or none is shown. */
fun showSplashAd2(activity: Activity, container: ViewGroup, next: () -> Unit) =
    showSplashAd(activity, container, noReview = next)
