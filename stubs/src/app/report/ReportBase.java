// Stand-in for the Tanx ad SDK report internals (renamed app.report, not served): there is no ad network to report to, so reports are only logged.
package app.report;

import android.util.Log;

import java.util.HashMap;

public class ReportBase {
    public static void report(int code, String tag, String trace, String extra) {
        Log.w(tag, code + " " + trace);
    }

    public static void report(String type, String stage, String productId, String requestId, int code, String name, String interactType, String extra, HashMap<String, String> params, String sessionId) {
        Log.d("AdReport", type + " " + stage + " " + code);
    }
}
