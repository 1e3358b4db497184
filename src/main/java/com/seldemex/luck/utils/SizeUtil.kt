package com.seldemex.luck.utils

import android.content.Context

object SizeUtil {
    /** The screen width in pixels. */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
