// Stand-in for the Sigmob WindMill ad SDK's base of custom interstitial and reward adapters
// (com.windmill.sdk, not served).
package com.windmill.sdk.custom;

import android.app.Activity;

import com.windmill.sdk.base.WMAdapterError;

import java.util.HashMap;
import java.util.Map;

public abstract class WMCustomVideoAdapter extends WMCustomAdapter {
    public abstract void loadAd(Activity activity, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public abstract void showAd(Activity activity, HashMap<String, String> extra, Map<String, Object> localExtra);

    public final void callVideoAdShow() {
        report("show");
    }

    public final void callVideoAdClick() {
        report("click");
    }

    public final void callVideoAdClosed() {
        report("closed");
    }

    public final void callVideoAdPlayError(WMAdapterError error) {
        report("play error " + error);
    }
}
