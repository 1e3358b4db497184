// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.android.sdk, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.android.sdk.report.util;

import adsdk.core.android.sdk.ad.base.BaseAd;

public final class CloseReporter {
    private CloseReporter() {
    }

    /** Reports a closed ad to the ad network; there is none here. */
    public static void reportClose(BaseAd ad, int fromType) {
    }
}
