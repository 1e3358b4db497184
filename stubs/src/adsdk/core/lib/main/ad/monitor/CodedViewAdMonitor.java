// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.lib.main, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.lib.main.ad.monitor;

import com.alimm.tanx.core.ad.view.TanxAdView;

public class CodedViewAdMonitor extends ViewAdMonitor {
    private final String code;

    public CodedViewAdMonitor(TanxAdView view, AdMonitorCallback callback, String slotId, String code) {
        super(view, callback, slotId);
        this.code = code;
    }
}
