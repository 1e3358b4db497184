// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.android.sdk, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.android.sdk.log;

import android.util.Log;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void logException(Exception e) {
        Log.w("TanxSdk", e);
    }

    public static String getStackTrace(Exception e) {
        return Log.getStackTraceString(e);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
