// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.lib.main, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.lib.main.logging.util;

import android.util.Log;

import adsdk.core.lib.main.logging.LogEventType;
import adsdk.core.lib.main.model.AdSlot;

public final class MethodLogger {
    private MethodLogger() {
    }

    public static void logAction(AdSlot adSlot, String sceneId, String sourceId, String method, LogEventType type) {
        Log.d("TanxSdk", method + " " + type);
    }
}
