// Stand-in for the Sigmob WindMill ad SDK's loaded native ad (com.windmill.sdk, not served). The
// stand-in never loads one.
package com.windmill.sdk.natives;

import android.app.Activity;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import common.ads.base.base.base.base.AdInteractionListener;

public interface WMNativeAdData {
    interface NativeAdInteractionListener {
        void onADExposed(AdInfo adInfo);

        void onADClicked(AdInfo adInfo);

        void onADError(AdInfo adInfo, WindMillError error);
    }

    void setInteractionListener(NativeAdInteractionListener listener);

    boolean isExpressAd();

    void render();

    void connectAdToView(Activity activity, WMNativeAdContainer container, AdInteractionListener listener);
}
