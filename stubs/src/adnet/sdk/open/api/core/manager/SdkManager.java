// Stand-in for the set-up of the ad network SDK adnet.sdk (renamed SDK, not served): it keeps the
// settings by key; there is no ad network to start.
package adnet.sdk.open.api.core.manager;

import adnet.sdk.open.api.settings.setup.config.SdkConfig;

import java.util.HashMap;
import java.util.Map;

public final class SdkManager {
    private static final Map<String, SdkConfig> CONFIGS = new HashMap<>();
    private static boolean debug;

    private SdkManager() {
    }

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    public static void setConfig(String key, SdkConfig config) {
        CONFIGS.put(key, config);
    }

    public static String getSdkVersionName() {
        return "0";
    }
}
