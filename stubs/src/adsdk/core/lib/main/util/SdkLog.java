// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.lib.main, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.lib.main.util;

import android.util.Log;

public final class SdkLog {
    private SdkLog() {
    }

    public static void log(Exception e) {
        Log.w("TanxSdk", e);
    }

    public static String getTrace(Exception e) {
        return Log.getStackTraceString(e);
    }
}
