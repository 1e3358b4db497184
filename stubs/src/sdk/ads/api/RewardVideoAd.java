// Stand-in for the reward video ad of the ad SDK facade sdk.ads.api (renamed SDK, not served): it
// has no ad to give.
package sdk.ads.api;

import android.app.Activity;

public class RewardVideoAd extends NoFillAd {
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Activity activity, String placementId, RewardVideoAdListener listener) {
        super(placementId);
        this.listener = listener;
    }

    public void loadAd() {
        post(() -> listener.onAdFailedToLoad(ERROR_NO_FILL));
    }
}
