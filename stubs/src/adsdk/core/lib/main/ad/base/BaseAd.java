// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.lib.main, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.lib.main.ad.base;

import java.util.HashMap;
import java.util.Map;

import adsdk.core.lib.main.ad.listener.AdInteractionListener;
import adsdk.core.lib.main.ad.navigate.NavigateRequest;
import adsdk.core.lib.main.ad.session.AdSession;
import adsdk.core.lib.main.model.AdSlot;

public abstract class BaseAd {
    protected final AdSlot adSlot;
    protected final AdSession adSession;
    protected String sourceId;
    protected String sceneId;
    protected Map<String, String> extras = new HashMap<>();
    protected AdInteractionListener listener;
    protected NavigateRequest request;
    protected boolean rewarded;

    public BaseAd(AdSlot adSlot, AdSession adSession, String requestId, String token) {
        this.adSlot = adSlot;
        this.adSession = adSession;
        this.sourceId = requestId;
        this.sceneId = token;
    }

    public AdSession getAdSession() {
        return adSession;
    }

    protected Map<String, String> buildParams(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        return params;
    }

    /** The ad is over (watched to its end). */
    protected void finishFromAd() {
    }
}
