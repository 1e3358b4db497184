package com.calbevo.superpower.scan.king.util

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings

object AppRomutilsSI {

    /**
     * Whether this app may draw over other apps (always true before Android 6).
     */
    fun checkFloatPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    /**
     * vivo keeps the floating-window switch in its own permission manager: 0 means allowed, 1 denied.
     * Returns 1 when that provider has no entry for this app or cannot be read.
     */
    fun getFloatPermissionStatus(context: Context): Int {
        val uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/float_window_apps")
        return try {
            context.contentResolver.query(uri, null, "pkgname = ?", arrayOf(context.packageName), null)?.use {
                if (it.moveToFirst()) it.getInt(it.getColumnIndexOrThrow("currentlmode")) else 1
            } ?: 1
        } catch (e: Exception) {
            1
        }
    }
}
