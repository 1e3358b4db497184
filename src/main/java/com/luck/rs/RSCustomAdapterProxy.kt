/*
 * Adapts an ad network SDK to the WindMill custom-adapter contract. The host calls initializeADN
 * with a parameter map, and the adapter reads appId and appKey from the JSON under "custom_info".
 * It then builds an SdkConfig, registers it with SdkManager, and reports through callInitSuccess
 * or callInitFail.
 */
package com.luck.rs

import android.content.Context
import android.util.Log
import com.solrato.base.JPSky
import com.windmill.sdk.custom.WMCustomAdapterProxy
import org.json.JSONObject
import adnet.sdk.open.api.core.manager.SdkManager
import adnet.sdk.open.api.settings.setup.config.PrivateController
import adnet.sdk.open.api.settings.setup.config.SdkConfig
import vendor.base.core.config.Constants

class RSCustomAdapterProxy : WMCustomAdapterProxy()  {
    val TAG = javaClass.simpleName
    /**
     * Constant 2, reported to the WindMill host as this adapter's version.
     */
    override fun baseOnToBidCustomAdapterVersion(): Int {
        return 2;
    }

    override fun initializeADN(context: Context?, map: Map<String, Any>?) {
        var json: JSONObject?
        try {
            // A null map returns without calling callInitSuccess or callInitFail, so the host
            // receives no init result.
            if (map == null) {
                Log.d(TAG, "initializeADN:JSONObject==null")
                return
            } else {
                // A missing key becomes the text "null", which JSONObject rejects, so the catch
                // reports code 80000. Absent appId or appKey fields become empty strings through
                // optString.
                json = JSONObject(map["custom_info"].toString())
                var appId = json.optString("appId")
                var appKey = json.optString("appKey")
                Log.d(TAG, "initializeADN-appId:$appId")
                Log.d(TAG, "initializeADN-appId:${map["custom_info"]}")
                Log.d(TAG, "initializeADN-appKey:$appKey")
                var privateController = object : PrivateController() {}

                var config =
                    SdkConfig.Builder()
                        .setAppId(appId).setAppKey(appKey)
                        .setLogDebug(JPSky.isLogDebug())
                        .setPrivateController(privateController)
                        .build()

                SdkManager.setDebugMode(true)
                SdkManager.setConfig(Constants.ssp,config)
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
        return SdkManager.getSdkVersionName();
    }

    override fun notifyPrivacyStatusChange() {

    }

}
