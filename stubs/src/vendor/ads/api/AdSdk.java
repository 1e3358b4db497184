// Stand-in for the set-up of the ad SDK facade vendor.ads.api (renamed SDK, not served): it keeps
// the settings; there is no ad network to start.
package vendor.ads.api;

import android.content.Context;

public final class AdSdk {
    private static String appId;
    private static DeviceInfoController controller;
    private static boolean personalRecommend = true;
    private static boolean deviceInfo = true;

    private AdSdk() {
    }

    public static void initSdk(Context context, String appId, DeviceInfoController controller) {
        AdSdk.appId = appId;
        AdSdk.controller = controller;
    }

    public static void setAllowPersonalRecommend(boolean allow) {
        personalRecommend = allow;
    }

    public static void setAllowDeviceInfo(boolean allow) {
        deviceInfo = allow;
    }

    public static String getSdkVersion() {
        return "0";
    }
}
