// Stand-in for the Sigmob WindMill ad SDK's reward video ad (com.windmill.sdk, not served): it has
// no ad to give, so a load ends in "no fill".
package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WMNoAd;
import com.windmill.sdk.WindMillError;

public class WMRewardAd {
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return false;
    }

    public void loadAd() {
        WMNoAd.post(() -> {
            if (listener != null) listener.onVideoAdLoadError(WindMillError.ERROR_AD_NO_FILL, request.getPlacementId());
        });
    }
}
