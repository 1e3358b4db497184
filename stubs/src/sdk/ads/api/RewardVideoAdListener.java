// Stand-in for the reward video listener of the ad SDK facade sdk.ads.api (renamed SDK, not served).
package sdk.ads.api;

public interface RewardVideoAdListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onRewardVideoAdComplete();

    void onRewarded(RewardItem rewardItem);

    void onRewardVideoCached();
}
