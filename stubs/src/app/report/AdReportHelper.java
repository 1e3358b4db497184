// Stand-in for the Tanx ad SDK report internals (renamed app.report, not served): there is no ad network to report to, so reports are only logged.
package app.report;

import android.util.Log;

import adsdk.core.android.sdk.ad.model.AdSession;
import adsdk.core.android.sdk.report.NavigateType;
import adsdk.core.android.sdk.slot.AdSlot;

public final class AdReportHelper {
    private AdReportHelper() {
    }

    public static void reportEvent(AdSlot adSlot, String posId, AdSession adSession, String method, NavigateType type) {
        Log.d("AdReport", method + " " + type);
    }
}
