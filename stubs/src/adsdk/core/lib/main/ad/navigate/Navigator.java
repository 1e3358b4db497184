// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.lib.main, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.lib.main.ad.navigate;

import android.content.Context;

public class Navigator {
    private static final Navigator INSTANCE = new Navigator();

    public static Navigator getInstance() {
        return INSTANCE;
    }

    /** Opens the ad target; the stand-in SDK has no ad, so there is none to open. */
    public void open(Context context, NavigateRequest request, boolean newTask) {
    }
}
