// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.android.sdk, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.android.sdk.ad.request;

import java.util.HashMap;
import java.util.Map;

import adsdk.core.android.sdk.ad.model.AdSession;
import adsdk.core.android.sdk.report.NavigateType;
import adsdk.core.android.sdk.slot.AdSlot;

public class AdRequest {
    private final Map<String, String> params = new HashMap<>();

    public AdRequest(AdSlot adSlot, String posId, AdSession adSession, NavigateType type, String dynamicId, String ext) {
        params.put("navigate_type", type.name());
    }

    public void addParams(Map<String, String> extra) {
        params.putAll(extra);
    }
}
