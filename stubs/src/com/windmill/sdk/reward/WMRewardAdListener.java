// Stand-in for the Sigmob WindMill ad SDK's reward video listener (com.windmill.sdk, not served).
package com.windmill.sdk.reward;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public interface WMRewardAdListener {
    void onVideoAdLoadSuccess(String placementId);

    void onVideoAdLoadError(WindMillError error, String placementId);

    void onVideoAdPlayError(WindMillError error, String placementId);

    void onVideoRewarded(AdInfo adInfo);

    void onVideoAdClosed(AdInfo adInfo);
}
