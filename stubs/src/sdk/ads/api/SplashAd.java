// Stand-in for the splash ad of the ad SDK facade sdk.ads.api (renamed SDK, not served): it loads
// as it is made, and has no ad to give.
package sdk.ads.api;

import android.app.Activity;
import android.view.ViewGroup;

public class SplashAd extends NoFillAd {
    public SplashAd(Activity activity, String placementId, ViewGroup container, SplashAdListener listener) {
        super(placementId);
        post(() -> listener.onAdFailedToLoad(ERROR_NO_FILL));
    }

    public void show() {
    }
}
