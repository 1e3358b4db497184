package com.calbevo.superpower.scan.king.ui.home

import android.app.Activity
import android.view.ViewGroup
import com.seldemex.luck.ext.setAdBanner

/** The page's banner ad in [container] (the page's slot [id] is not told apart). */
fun loadAdBanner(activity: Activity, container: ViewGroup, id: String = "") = setAdBanner(activity, container)
