package com.calbevo.superpower.scan.king.ui.base

import android.app.Activity
import com.calbevo.superpower.scan.king.ext.loadInter

/** An interstitial; [onAdClose] runs once it is closed, or at once when none is shown. */
fun loadInter2(activity: Activity, onAdClose: () -> Unit = {}) = activity.loadInter(onAdClose)
