package com.calbevo.libshare.util

import android.content.Context
import android.view.View
import android.view.ViewGroup

object StatusBarUtilSI {

    /**
     * Adds the status bar height to the view's top margin.
     */
    fun setMargin(context: Context, view: View) {
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        lp.topMargin += if (id > 0) context.resources.getDimensionPixelSize(id) else 0
        view.layoutParams = lp
    }
}
