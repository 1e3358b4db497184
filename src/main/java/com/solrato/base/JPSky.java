/*
 * Static entry points for the base SDK, most of which forward directly to JPConfig, JPSkyBuild,
 * XextKt, JPOk, RT or Analytics. The exceptions are getIpRegionResult, which reads a stored flag,
 * and getYChannelShow, which combines that flag with the channel state. The long reqYSwitch
 * overload sets the application holder, initializes MMKV, stores env, source, channel and version,
 * and then calls the short overload. The short overload pulls source, version and channel from
 * JPConfig and starts the switch request through JPOk.
 */
package com.solrato.base;

import android.app.Application;
import android.content.Context;

import com.solrato.base.data.JPConfig;
import com.solrato.base.ext.XCallback;
import com.solrato.base.ext.XextKt;
import com.solrato.base.jpok.JPOk;
import com.solrato.base.jputs.JPMmkvUtils;
import com.solrato.base.jputs.RT;
import com.solrato.base.mode.JPBean;
import com.solrato.base.mode.JPConfigs;
import com.tencent.mmkv.MMKV;

import lib.core.common.app.AppHolder;
import lib.core.common.callback.AdPlanCallback;
import lib.core.common.callback.SwitchCallback;
import lib.core.common.util.MetaDataUtils;

public class JPSky {

    /**
     * Manifest meta-data key read by getSDK_Version; it is a non-final public static field, so it
     * can be reassigned.
     */
    public static String SDK_VERSION_KEY = "sdk_version";

    public static boolean checkRisk() {
        return JPConfig.checkRisk();
    }

    public static String decode(String source) {
        return XextKt.decode(source);
    }

    public static String encode(String source) {
        return XextKt.encode(source);
    }

    public static JPBean findXBeanByPositionId(String positionId) {
        return JPConfig.findXBeanByPositionId(positionId);
    }

    public static String getAdPlan() {
        return JPConfig.getAdPlay();
    }

    public static String getAdXId() {
        return JPConfig.getAdXId();
    }

    public static String getAppSource() {
        return JPConfig.getAppSource();
    }

    public static boolean getChannelState() {
        return JPSkyBuild.getChannelState();
    }

    public static String getCnl() {
        return JPSkyBuild.getCnl();
    }

    public static int getEnv() {
        return JPSkyBuild.getEnv();
    }

    public static String getFingerprint() {
        return JPConfig.getFingerprint();
    }

    public static String getImeiMd5() {
        return JPConfig.getImeiMd5();
    }

    /**
     * True when the stored value is "1" or no value is stored, since the default is "1"; any other
     * stored string gives false.
     */
    public static boolean getIpRegionResult() {
        return "1".equals(JPMmkvUtils.getString("base_ip_region", "1"));
    }

    public static String getOaid() {
        return JPConfig.getOAID();
    }

    public static String getPkg() {
        return JPSkyBuild.getPkg();
    }

    public static String getRegisterId() {
        return JPConfig.getRegisterId();
    }

    public static String getSDK_Version(Context context) {
        return MetaDataUtils.getMetaData(context, SDK_VERSION_KEY);
    }

    public static long getTimestamp() {
        return RT.INSTANCE.getTime();
    }

    public static String getUserId() {
        return JPConfig.getUserId();
    }

    public static String getVersion() {
        return JPConfig.getVersion();
    }

    /**
     * Both the channel state and the IP region flag must be true; the region flag is not read when
     * the channel state is false.
     */
    public static boolean getYChannelShow() {
        return getChannelState() && getIpRegionResult();
    }

    public static boolean getYIsShow() {
        return JPSkyBuild.getYIsShow();
    }

    /**
     * Forwards requestMode and startTime as given and always passes 0 as the final argument to
     * loadLuck.
     */
    public static void reqYSwitch(int requestMode, SwitchCallback callback, long startTime) {
        JPOk.INSTANCE.loadLuck(JPConfig.getAppSource(), JPConfig.getVersion(), JPConfig.getChannel(), callback, startTime, requestMode, 0);
    }

    public static void init(JPConfigs configs, XCallback callback) {
        JPSkyBuild.init(configs, callback);
    }

    public static void initAdPlay() {
        JPConfig.initAdPlay();
    }

    public static void initRisk() {
        JPConfig.initRisk();
    }

    public static void isAdPlan(AdPlanCallback callback) {
        JPConfig.isAdPlan(callback);
    }

    public static Boolean isLogDebug() {
        return JPConfig.isLogDebug();
    }

    public static void reqYSwitch(Application application, String appSource, String channel, String version, int env, long startTime, int requestMode, SwitchCallback callback) {
        AppHolder.application = application;

        // MMKV requires initialize() before any instance is used, so it runs ahead of the
        // stored-value writes below.
        MMKV.initialize(application);

        JPMmkvUtils.set("app_env", env);
        JPMmkvUtils.set("app_source", appSource);
        JPMmkvUtils.set("app_channel", channel);
        JPMmkvUtils.set("app_version", version);

        // The short overload takes source, version and channel from JPConfig rather than from this
        // method's parameters.
        JPSky.reqYSwitch(requestMode, callback, startTime);
    }

    public static void setUserId(String userId) {
        JPSkyBuild.setUserId(userId);
    }

    public static void trackStartApp() {
        Analytics.INSTANCE.startApp();
    }

}
