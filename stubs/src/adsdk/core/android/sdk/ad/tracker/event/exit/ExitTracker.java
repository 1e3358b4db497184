// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.android.sdk, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.android.sdk.ad.tracker.event.exit;

import java.util.List;

public class ExitTracker {
    private static final ExitTracker INSTANCE = new ExitTracker();

    public static ExitTracker getInstance() {
        return INSTANCE;
    }

    /** Reports leaving the ad to the ad network; there is none here. */
    public void track(List<String> items, int reason) {
    }
}
