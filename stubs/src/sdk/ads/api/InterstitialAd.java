// Stand-in for the interstitial ad of the ad SDK facade sdk.ads.api (renamed SDK, not served): it
// has no ad to give.
package sdk.ads.api;

import android.app.Activity;

public class InterstitialAd extends NoFillAd {
    private final InterstitialAdListener listener;

    public InterstitialAd(Activity activity, String placementId, InterstitialAdListener listener) {
        super(placementId);
        this.listener = listener;
    }

    public void loadAd() {
        post(() -> listener.onAdFailedToLoad(ERROR_NO_FILL));
    }
}
