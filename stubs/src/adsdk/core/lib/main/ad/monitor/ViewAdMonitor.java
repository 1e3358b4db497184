// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.lib.main, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.lib.main.ad.monitor;

import com.alimm.tanx.core.ad.view.TanxAdView;

public class ViewAdMonitor {
    protected final TanxAdView view;
    protected final AdMonitorCallback callback;
    protected final String slotId;

    public ViewAdMonitor(TanxAdView view, AdMonitorCallback callback, String slotId) {
        this.view = view;
        this.callback = callback;
        this.slotId = slotId;
    }
}
