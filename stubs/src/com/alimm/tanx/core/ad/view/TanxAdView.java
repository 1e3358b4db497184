// Stand-in for the Tanx ad SDK's ad view (com.alimm.tanx, not served): a plain container that holds
// the monitor watching its ad.
package com.alimm.tanx.core.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

public class TanxAdView extends FrameLayout {
    private Object adMonitor;

    public TanxAdView(Context context) {
        super(context);
    }

    public void setAdMonitor(Object adMonitor) {
        this.adMonitor = adMonitor;
    }
}
