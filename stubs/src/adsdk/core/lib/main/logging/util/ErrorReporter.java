// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.lib.main, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.lib.main.logging.util;

import android.util.Log;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(int code, String tag, String trace, String extra) {
        Log.w(tag, code + " " + trace);
    }
}
