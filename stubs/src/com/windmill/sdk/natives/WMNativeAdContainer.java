// Stand-in for the Sigmob WindMill ad SDK's container of a self-rendered native ad
// (com.windmill.sdk, not served).
package com.windmill.sdk.natives;

import android.content.Context;
import android.widget.FrameLayout;

public class WMNativeAdContainer extends FrameLayout {
    public WMNativeAdContainer(Context context) {
        super(context);
    }
}
