// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.lib.main, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.lib.main.ad.report.user.tracker;

import java.util.Map;

import adsdk.tracking.data.type.UserEventType;

public class UserTracker {
    private static final UserTracker INSTANCE = new UserTracker();

    public static UserTracker getInstance() {
        return INSTANCE;
    }

    /** Reports a user event to the ad network; there is none here. */
    public void track(String sourceId, String sceneId, String position, UserEventType type, Map<String, String> params, Map<String, String> extras) {
    }
}
