// Stand-in for the Sigmob WindMill ad SDK's splash ad (com.windmill.sdk, not served): it has no ad
// to give, so a load ends in "no fill".
package com.windmill.sdk.splash;

import android.app.Activity;

import com.windmill.sdk.WMNoAd;
import com.windmill.sdk.WindMillError;

public class WMSplashAd {
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public boolean isReady() {
        return false;
    }

    public void loadAdOnly() {
        WMNoAd.post(() -> {
            if (listener != null) listener.onSplashAdFailToLoad(WindMillError.ERROR_AD_NO_FILL, request.getPlacementId());
        });
    }
}
