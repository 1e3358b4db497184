package com.calbevo.superpower.scan.king.ui.camera

import android.app.Activity
import com.calbevo.superpower.scan.king.ext.loadAdvertisement

/** The reward ad gate: [then] runs after the reward ad, or at once when none is shown. */
fun loadAdvertisement2(activity: Activity, then: () -> Unit) = activity.loadAdvertisement(then)
