/*
 * Sets up Bugly crash reporting once an AppId is given, then tags reports with app and device
 * details. getInstance lazily creates one shared object. initBugLy skips everything on an empty
 * AppId; otherwise it initializes CrashReport and calls setCrashReportData. That method records
 * channel, version, package, OAID, user id, a fixed product id and android.os.Build fields as user
 * data.
 */
package com.solrato.base.jputs;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.solrato.base.JPSky;
import com.solrato.base.data.JPConfig;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Arrays;

import sdk.core.util.log.AppLog;
import app.util.common.tools.AppInfo;

/**
 * bugly 上报
 */
public class BugLyUtils {

    public static BugLyUtils instance;

    /**
     * Both blocks lock the same class monitor, so the null check and creation run under one lock
     * and concurrent callers get the same instance.
     */
    public static BugLyUtils getInstance() {
        synchronized (BugLyUtils.class) {
            synchronized (BugLyUtils.class) {
                if (instance == null) {
                    instance = new BugLyUtils();
                }
            }
            return instance;
        }
    }

    /**
     * 初始化 Bugly，AppId 为空时不初始化
     *
     * @param appId Bugly 的 AppId
     */
    @Keep
    public void initBugLy(Context context, String appId) {

        if (TextUtils.isEmpty(appId)) {
            AppLog.log("BugLy_AppId  不存在");
            return;
        }
        // The third argument false turns off Bugly's debug mode.
        CrashReport.initCrashReport(context, appId, false);
        // Report data is attached only after initialization, so an empty appId leaves it unset.
        setCrashReportData(context);
    }

    /**
     * bugly 相关数据
     */
    public void setCrashReportData(Context context){
        // The channel is stored both as the app channel and under the "channel" user-data key.
        CrashReport.setAppChannel(context, JPConfig.getChannel());
        CrashReport.setAppVersion(context, AppInfo.getVersionName());
        CrashReport.setAppPackage(context, context.getPackageName());
        CrashReport.putUserData(context, "oaid", JPSky.getOaid());
        CrashReport.putUserData(context, "channel", JPConfig.getChannel());
        CrashReport.putUserData(context, "versionName", AppInfo.getVersionName());
        // The same fixed product id is attached to every report.
        CrashReport.putUserData(context, "productId", "xtaxx");
        CrashReport.putUserData(context, "userId", JPSky.getUserId());


        CrashReport.putUserData(context, "手机型号", android.os.Build.MODEL);
        CrashReport.putUserData(context, "设备品牌", android.os.Build.BRAND);
        CrashReport.putUserData(context, "设备名", android.os.Build.DEVICE);
        CrashReport.putUserData(context, "主板名称", android.os.Build.BOARD);
        CrashReport.putUserData(context, "手机制造商", android.os.Build.MANUFACTURER);
        CrashReport.putUserData(context, "安卓系统版本", android.os.Build.VERSION.RELEASE);
        // SDK_INT is stored as decimal text; for example, 33 becomes "33".
        CrashReport.putUserData(context, "sdk版本", String.valueOf(android.os.Build.VERSION.SDK_INT));
        // Arrays.toString gives a bracketed list such as "[arm64-v8a, armeabi-v7a]".
        CrashReport.putUserData(context, "支持的ABI列表", Arrays.toString(android.os.Build.SUPPORTED_ABIS));

    }


}
