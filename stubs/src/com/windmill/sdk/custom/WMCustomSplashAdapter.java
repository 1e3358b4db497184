// Stand-in for the Sigmob WindMill ad SDK's base of a custom splash adapter (com.windmill.sdk, not served).
package com.windmill.sdk.custom;

import android.app.Activity;
import android.view.ViewGroup;

import com.windmill.sdk.base.WMAdapterError;

import java.util.Map;

public abstract class WMCustomSplashAdapter extends WMCustomAdapter {
    public abstract void loadAd(Activity activity, ViewGroup container, Map<String, Object> serverExtra, Map<String, Object> localExtra);

    public abstract void showAd(Activity activity, ViewGroup container, Map<String, Object> localExtra);

    public final void callSplashAdShow() {
        report("splash show");
    }

    public final void callSplashAdShowError(WMAdapterError error) {
        report("splash show error " + error);
    }

    public final void callSplashAdClick() {
        report("splash click");
    }

    public final void callSplashAdClosed() {
        report("splash closed");
    }
}
