// Stand-in for the Sigmob WindMill ad SDK's interstitial ad (com.windmill.sdk, not served): it has
// no ad to give, so a load ends in "no fill" and showing reports that no ad is ready.
package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.WMNoAd;
import com.windmill.sdk.WindMillError;

import java.util.HashMap;

public class WMInterstitialAd {
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return false;
    }

    public void loadAd() {
        WMNoAd.post(() -> {
            if (listener != null) listener.onInterstitialAdLoadError(WindMillError.ERROR_AD_NO_FILL, request.getPlacementId());
        });
    }

    public void show(Activity activity, HashMap<String, String> options) {
        WMNoAd.post(() -> {
            if (listener != null) listener.onInterstitialAdPlayError(WindMillError.ERROR_AD_NOT_READY, request.getPlacementId());
        });
    }
}
