// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.lib.main, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.lib.main.ad.navigate;

import java.util.Map;

import adsdk.core.lib.main.logging.LogEventType;
import adsdk.core.lib.main.model.AdSlot;

public class NavigateRequest {
    private final AdSlot adSlot;
    private final String url;
    private final String title;
    private LogEventType navigateType;

    public NavigateRequest(AdSlot adSlot, String sceneId, String sourceId, LogEventType type, String url, String title) {
        this.adSlot = adSlot;
        this.navigateType = type;
        this.url = url;
        this.title = title;
    }

    public void setNavigateType(LogEventType type) {
        this.navigateType = type;
    }

    public void fillParams(Map<String, String> params) {
        params.put("navigate_type", navigateType == null ? "" : navigateType.name());
    }
}
