/*
 * These are callbacks an ad object posts to the ad layer during one request, keyed by luckId or
 * carried in a JPATAdInfo. The listeners in this code use only the load, show, click, dismiss and
 * fail events. They never call onRequest, the reward events or the ad-source and bidding events.
 */
package com.seldemex.luck.listener;

import com.solrato.base.mode.JPATAdInfo;
import com.solrato.base.mode.JPAdError;

/**
 * The events an ad object (JPBaseParams) posts while it loads and shows one ad.
 */
public interface JPPostListener {
    void onRequest(String luckId);

    void onAdLoadSuccess(String luckId);

    void onAdLoadFail(String luckId, JPAdError adError);

    /**
     * Called when an ad fails after loading, with the error and the info of the ad that failed.
     */
    void onFail(JPAdError adError, JPATAdInfo adInfo);

    void onAdShow(JPATAdInfo adInfo);

    void onAdClick(JPATAdInfo adInfo);

    void onAdDismiss(JPATAdInfo adInfo);

    void onReward(String luckId, JPATAdInfo adInfo);

    void onRewardComplete(JPATAdInfo adInfo);

    void onRewardNoComplete(JPATAdInfo adInfo);

    void onAdSourceAttempt(JPATAdInfo adInfo);

    void onAdSourceLoadFilled(JPATAdInfo adInfo);

    void onAdSourceLoadFail(JPATAdInfo adInfo, JPAdError adError);

    void onAdSourceBiddingAttempt(JPATAdInfo adInfo);

    void onAdSourceBiddingFilled(JPATAdInfo adInfo);

    void onAdSourceBiddingFail(JPATAdInfo adInfo, JPAdError adError);
}
