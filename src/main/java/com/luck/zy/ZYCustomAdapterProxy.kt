/*
 * Plugs another ad SDK into the WindMill custom-adapter contract. initializeADN reads appId from
 * the "custom_info" JSON and starts AdSdk with a DeviceInfoController. It then disables
 * personalized recommendation and device-info use and reports success. Any exception along the way
 * is reported as failure code 80000.
 */
package com.luck.zy

import android.content.Context
import android.util.Log
import com.solrato.base.JPSky
import com.windmill.sdk.custom.WMCustomAdapterProxy
import org.json.JSONObject
import vendor.ads.api.AdSdk
import vendor.ads.api.DeviceInfoController

class ZYCustomAdapterProxy : WMCustomAdapterProxy() {
    val TAG = javaClass.simpleName
    override fun baseOnToBidCustomAdapterVersion(): Int {
        return 2;
    }

    override fun initializeADN(context: Context?, map: Map<String, Any>?) {
        var json: JSONObject?
        try {
            // A null map returns with no success or failure callback, leaving the host without an
            // init result.
            if (map == null) {
                Log.d(TAG, "initializeADN:JSONObject==null")
                return
            } else {
                json = JSONObject(map["custom_info"].toString())
                var appId = json.optString("appId")
                Log.d(TAG, "initializeADN:$appId")
                // Device identifiers reach AdSdk through this controller, where the IMEI is always
                // empty and the OAID comes from JPSky.
                AdSdk.initSdk(context,appId,object:DeviceInfoController(){
                    override fun getImei(): String {
                        return ""
                    }

                    override fun getOaid(): String {
                        return JPSky.getOaid()
                    }

                    override fun isCanUsePhoneState(): Boolean {
                        return super.isCanUsePhoneState()
                    }
                })
                AdSdk.setAllowPersonalRecommend(false)
                AdSdk.setAllowDeviceInfo(false)
                callInitSuccess()
                Log.i(TAG, "init success")
            }
        } catch (e: Exception) {
            val code = 80000
            callInitFail(code, "init fail:" + e.message)
            Log.i(TAG, "init fail:" + e.message)
        }

    }

    override fun getNetworkSdkVersion(): String {
        return AdSdk.getSdkVersion()
    }

    override fun notifyPrivacyStatusChange() {

    }

}
