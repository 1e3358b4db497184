package com.calbevo.superpower.scan.king.ui.alltool

import android.app.Activity
import android.view.ViewGroup
import com.calbevo.superpower.scan.king.ext.loadAdvertisement
import com.calbevo.superpower.scan.king.ext.loadInter
import com.seldemex.luck.ext.setAdBanner

/** The reward ad gate: [then] runs after the reward ad, or at once when none is shown. */
fun loadAdvertisement2(activity: Activity, then: () -> Unit) = activity.loadAdvertisement(then)

/** An interstitial; [onAdClose] runs once it is closed, or at once when none is shown. */
fun loadInter2(activity: Activity, onAdClose: () -> Unit = {}) = activity.loadInter(onAdClose)

/** The page's banner ad in [container] (the page's slot [id] is not told apart). */
fun loadAdBanner(activity: Activity, container: ViewGroup, id: String = "") = setAdBanner(activity, container)
