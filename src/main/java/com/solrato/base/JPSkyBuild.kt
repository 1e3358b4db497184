/*
 * Static entry point to configuration held in JPConfig and JPLuck. init hands over the config and
 * callback, and the getters read back the package, channel, environment, user id and show switch.
 * getChannelState decides from the channel switch config and the install attribution whether the
 * channel is enabled.
 */
package com.solrato.base

import com.solrato.base.core.AppMeta
import com.solrato.base.data.JPConfig
import com.solrato.base.data.JPLuck
import com.solrato.base.ext.XCallback
import com.solrato.base.mode.JPConfigs

import kotlin.jvm.JvmStatic

import sdk.core.util.log.AppLog as DebugLog

object JPSkyBuild {

    //构造函数私有化

    @JvmStatic
    fun getInstance(): JPSkyBuild {
        return this;
    }


    /**
     * 初始化
     * */
    @JvmStatic
    fun init(config: JPConfigs?, callback: XCallback?) {
        // Both arguments are forced with !!, so a null in either one throws NullPointerException
        // before JPConfig receives it.
        JPConfig.setConfig(config!!, callback!!)
    }

    @JvmStatic
    fun getYIsShow(): Boolean {
        val isShow = JPConfig.getIsShow();
        DebugLog.log("getYIsShow:$isShow")
        return isShow
    }

    @JvmStatic
    fun getUserId(): String {
        return JPConfig.getUserId();
    }

    @JvmStatic
    fun setUserId(userId: String?) {
        // A null userId throws NullPointerException here instead of clearing the stored id.
        JPConfig.setUid(userId!!);
    }

    @JvmStatic
    fun getPkg():String{
        return JPConfig.getPackage();
    }

    @JvmStatic
    fun getEnv():Int{
        return JPConfig.getEnv();
    }


    @JvmStatic
    fun getCnl():String{
        return JPConfig.getChannel()
    }

    /**
     *
     * 获取渠道状态
     * */

    @JvmStatic
    fun getChannelState(): Boolean {
        // If "nature" is listed, the channel is on. Example: if platforms lack "nature", the
        // attribution platform is listed, and there is one window 100..200, then ts 150 gives true
        // and ts 250 gives false. With no windows, any listed platform gives true. Without
        // attribution, the result stays false.
        var isOn = false
        val channelSwitch = JPLuck.getConf().getChannelSwitch()
        val platforms = channelSwitch.getChannelSwitchConfig().platforms
        val attributionData = AppMeta.attribution
        if (platforms.contains("nature")) {
            isOn = true
        } else if (attributionData.attribution()) {
            if (platforms.contains(attributionData.platform)) {
                channelSwitch.lastClickValidTime.takeIf { it.isEmpty() }?.let {
                    isOn = true
                } ?: run {
                    channelSwitch.lastClickValidTime.forEach {
                        if (attributionData.ts >= it.startTime && attributionData.ts <= it.endTime) {
                            isOn = true
                        }
                    }
                }
            }
        }
        return isOn
    }

}
