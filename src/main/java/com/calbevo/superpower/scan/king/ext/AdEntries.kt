package com.calbevo.superpower.scan.king.ext

import android.app.Activity
import android.view.ViewGroup
import com.seldemex.luck.ext.setAdBanner
import com.seldemex.luck.ext.showSplashAd

/** The reward ad gate: [then] runs after the reward ad, or at once when none is shown. */
fun loadAdvertisement2(activity: Activity, then: () -> Unit) = activity.loadAdvertisement(then)

/** An interstitial; [onAdClose] runs once it is closed, or at once when none is shown. */
fun loadInter2(activity: Activity, onAdClose: () -> Unit = {}) = activity.loadInter(onAdClose)

@JvmName("loadInter2On")
fun Activity.loadInter2(onAdClose: () -> Unit = {}) = loadInter(onAdClose)

/** The page's banner ad in [container] (the page's slot [id] is not told apart). */
fun loadAdBanner(activity: Activity, container: ViewGroup, id: String = "") = setAdBanner(activity, container)

/** The splash ad in [container]; [next] runs once: when the ad is over, has failed, or none is shown. */
fun showSplashAd2(activity: Activity, container: ViewGroup, next: () -> Unit) =
    showSplashAd(activity, container, noReview = next)

@JvmName("showSplashAd2On")
fun Activity.showSplashAd2(container: ViewGroup, next: () -> Unit) = showSplashAd2(this, container, next)
