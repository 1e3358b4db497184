// Stand-in for the Sigmob WindMill ad SDK's native ad (com.windmill.sdk, not served): it has no ad
// to give, so the list of loaded ads stays empty and a load ends in "no fill".
package com.windmill.sdk.natives;

import android.content.Context;

import com.windmill.sdk.WMNoAd;
import com.windmill.sdk.WindMillError;

import java.util.ArrayList;
import java.util.List;

public class WMNativeAd {
    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }

    private final WMNativeAdRequest request;
    private final List<WMNativeAdData> loaded = new ArrayList<>();

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.request = request;
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return loaded;
    }

    public void loadAd(NativeAdLoadListener listener) {
        WMNoAd.post(() -> listener.onError(WindMillError.ERROR_AD_NO_FILL, request.getPlacementId()));
    }

    public void destroy() {
        loaded.clear();
    }
}
