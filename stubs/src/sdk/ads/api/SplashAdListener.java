// Stand-in for the splash listener of the ad SDK facade sdk.ads.api (renamed SDK, not served).
package sdk.ads.api;

public interface SplashAdListener {
    void onAdTick(long millisUntilFinished);

    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdCacheLoaded();
}
