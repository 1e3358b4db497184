package com.calbevo.superpower.scan.king.util

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtilSI {

    /**
     * The manifest meta-data UMENG_CHANNEL, or "" when the manifest names no channel.
     */
    fun getChannel(context: Context): String = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("UMENG_CHANNEL")?.toString() ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}
