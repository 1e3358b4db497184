// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.android.sdk, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.android.sdk.ad.monitor;

import com.alimm.tanx.core.ad.view.TanxAdView;

public class AdMonitor {
    private final TanxAdView view;
    private final AdMonitorListener listener;

    public AdMonitor(TanxAdView view, AdMonitorListener listener) {
        this.view = view;
        this.listener = listener;
    }
}
