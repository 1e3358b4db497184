// Stand-in for the Sigmob WindMill ad SDK's native ad request (com.windmill.sdk, not served).
package com.windmill.sdk.natives;

import com.windmill.sdk.WMAdRequest;

import java.util.Map;

public class WMNativeAdRequest extends WMAdRequest {
    private final int adCount;

    public WMNativeAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        super(placementId, userId, options);
        this.adCount = adCount;
    }
}
