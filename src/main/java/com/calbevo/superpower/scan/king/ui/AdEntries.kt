package com.calbevo.superpower.scan.king.ui

import android.app.Activity
import android.view.ViewGroup
import com.calbevo.superpower.scan.king.ext.loadInter
import com.seldemex.luck.ext.showSplashAd

/** A splash ad over this screen in [container]; [next] runs once the ad is over, failed or not shown. */
fun Activity.showSplashAd2(container: ViewGroup, next: () -> Unit) =
    showSplashAd(this, container, noReview = next)

/** An interstitial; [onAdClose] runs once it is closed, or at once when none is shown. */
fun Activity.loadInter2(onAdClose: () -> Unit = {}) = loadInter(onAdClose)
