// Stand-in for the Sigmob WindMill ad SDK's interstitial request (com.windmill.sdk, not served).
package com.windmill.sdk.interstitial;

import com.windmill.sdk.WMAdRequest;

import java.util.Map;

public class WMInterstitialAdRequest extends WMAdRequest {
    public WMInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
