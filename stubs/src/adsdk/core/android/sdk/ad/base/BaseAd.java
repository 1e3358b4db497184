// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.android.sdk, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.android.sdk.ad.base;

import java.util.HashMap;
import java.util.Map;

import adsdk.core.android.sdk.ad.model.AdSession;
import adsdk.core.android.sdk.ad.request.AdRequest;
import adsdk.core.android.sdk.ad.splash.view.callback.close.AdCloseListener;
import adsdk.core.android.sdk.slot.AdSlot;

public abstract class BaseAd {
    protected final AdSlot adSlot;
    protected final AdSession adSession;
    protected final String posId;
    protected final String info;
    protected Map<String, String> clickData = new HashMap<>();
    protected AdCloseListener adListener;
    protected AdRequest adRequest;
    protected boolean closed;

    public BaseAd(AdSlot adSlot, AdSession adSession, String posId, String info) {
        this.adSlot = adSlot;
        this.adSession = adSession;
        this.posId = posId;
        this.info = info;
    }

    public AdSession getAdSlot() {
        return adSession;
    }

    protected Map<String, String> getActionParam(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        return params;
    }

    /** The ad has been shown to its end. */
    protected void onShown() {
    }
}
