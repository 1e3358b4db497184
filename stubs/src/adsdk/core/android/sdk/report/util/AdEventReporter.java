// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.android.sdk, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.android.sdk.report.util;

import java.util.Map;

import adsdk.core.android.sdk.slot.AdSlot;

public final class AdEventReporter {
    private AdEventReporter() {
    }

    /** Reports an ad event to the ad network; there is none here. */
    public static void report(AdSlot adSlot, String posId, String templateId, String info, int fromType, int displayMode, Map<String, Object> event, Map<String, String> reportData) {
    }
}
