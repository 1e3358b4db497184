/*
 * Converts dp to pixels by screen density, rounding to nearest: 10dp at density 2.75 gives 28.
 */
package com.calbevo.superpower.scan.king.ui.camera

import android.content.Context

object ScreenUtil {

    fun dip2pix(context: Context, dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    fun dip2pix(context: Context, dp: Int): Int = dip2pix(context, dp.toFloat())

    fun dpToPx(context: Context, dp: Float): Int = dip2pix(context, dp)
}
