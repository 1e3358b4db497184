// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.android.sdk, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.android.sdk.ad.tracker.event.click;

import java.util.Map;

import adsdk.core.android.sdk.ad.model.AdSession;
import adsdk.tracking.core.type.ActionType;

public class ClickTracker {
    private static final ClickTracker INSTANCE = new ClickTracker();

    public static ClickTracker getInstance() {
        return INSTANCE;
    }

    /** Reports a click to the ad network; there is none here. */
    public void track(AdSession session, String posId, String slotId, ActionType type, Map<String, String> params, Map<String, String> clickData) {
    }
}
