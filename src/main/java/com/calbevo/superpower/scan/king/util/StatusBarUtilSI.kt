package com.calbevo.superpower.scan.king.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup

/**
 * Makes room for the status bar above views drawn under it.
 */
object StatusBarUtilSI {

    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Adds the status bar height to the view's top margin.
     */
    fun setMargin(context: Context, view: View) {
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        lp.topMargin += getStatusBarHeight(context)
        view.layoutParams = lp
    }

    /**
     * Adds the status bar height to the view's top padding, and to its height when that is fixed.
     */
    fun setPaddingSmart(context: Context, view: View) {
        val height = getStatusBarHeight(context)
        val lp = view.layoutParams
        if (lp != null && lp.height > 0) {
            lp.height += height
            view.layoutParams = lp
        }
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }

    /**
     * dark = true gives dark status bar icons (for a light background), false light ones.
     */
    fun darkMode(activity: Activity, dark: Boolean = true) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (dark) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
