/*
 * Builds the common header values for the Retrofit client: request time, fixed source tags,
 * numeric app version, and two strings read from MmkvUtilSI.
 */
package com.calbevo.superpower.scan.king.api

import com.calbevo.superpower.scan.king.util.MmkvUtilSI
import com.solrato.base.jpapi.JPBaseRetrofitClient
import app.util.common.tools.AppInfo
import sdk.lib.common.util.DeviceInfo

abstract class BaseRetrofitClientSI : JPBaseRetrofitClient() {

    override fun getCommonHeadParams(): Map<String, Any> {
        val map = HashMap<String, Any>()
        val phoneBrand = DeviceInfo.getManufacturer().toLowerCase()
        val timestamp = System.currentTimeMillis()
        var appVersion = AppInfo.getAppVersionName()
        // Dots are stripped before toInt, so "2.1.3" becomes 213; any other non-digit character
        // makes toInt throw.
        appVersion = appVersion.replace(".","")

        map["reqtime"] = timestamp
        map["reqAppSource"] = "yx_cnsmw"
        map["appSource"] = "yx_cnsmw"
        map["appVersion"] = appVersion.toInt()
        map["reqimei"] = ""
        map["token"] = MmkvUtilSI.getString("token") ?: ""
        map["channel"] =  MmkvUtilSI.getString("dst_chl") ?: ""
        return map
    }
}
