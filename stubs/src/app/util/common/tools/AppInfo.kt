// Stands in for the unpublished app-info facades AppInfo (7 invented packages) and
// common.device.core.core.VersionInfo (callers now import this one): version name and code, app name
// and package info of this app, read from the PackageManager through blankj utilcode's AppUtils.
package app.util.common.tools

import android.content.pm.PackageInfo
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils

object AppInfo {
    @JvmStatic
    fun getVersionName(): String = AppUtils.getAppVersionName()

    @JvmStatic
    fun getAppVersionName(): String = getVersionName()

    @JvmStatic
    fun versionName(): String = getVersionName()

    @JvmStatic
    fun getAppVersion(): Int = AppUtils.getAppVersionCode()

    @JvmStatic
    fun getAppName(): String = AppUtils.getAppName()

    @JvmStatic
    fun packageInfo(): PackageInfo? = try {
        val app = Utils.getApp()
        app.packageManager.getPackageInfo(app.packageName, 0)
    } catch (e: Exception) {
        null
    }
}
