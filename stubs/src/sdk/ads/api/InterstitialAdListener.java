// Stand-in for the interstitial listener of the ad SDK facade sdk.ads.api (renamed SDK, not served).
package sdk.ads.api;

public interface InterstitialAdListener {
    void onAdCacheLoaded();

    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdShown();

    void onAdClicked();

    void onAdClosed();
}
