package com.seldemex.luck.listener;

import com.solrato.base.mode.JPATAdInfo;
import com.solrato.base.mode.JPAdError;

/**
 * What a caller hears of one ad request. Every event does nothing unless overridden, so a caller
 * overrides only the events it cares for.
 */
public interface JPResultCallBack {
    default void onRequest(String luckId) {}

    default void onAdLoadSuccess(String luckId) {}

    default void onAdLoadFail(String luckId, JPAdError adError) {}

    /** The request ended without an ad. */
    default void onFail(JPAdError adError) {}

    default void onAdShow(String luckId, JPATAdInfo adInfo) {}

    default void onAdClick(String luckId, JPATAdInfo adInfo) {}

    default void onAdClose(String luckId, JPATAdInfo adInfo) {}

    default void onReward(String luckId, JPATAdInfo adInfo) {}

    default void onRewardNoComplete(JPATAdInfo adInfo) {}

    default void onAdSourceAttempt(JPATAdInfo adInfo) {}

    default void onAdSourceLoadFilled(JPATAdInfo adInfo) {}

    default void onAdSourceLoadFail(JPATAdInfo adInfo, JPAdError adError) {}

    default void onAdSourceBiddingAttempt(JPATAdInfo adInfo) {}

    default void onAdSourceBiddingFilled(JPATAdInfo adInfo) {}

    default void onAdSourceBiddingFail(JPATAdInfo adInfo, JPAdError adError) {}
}
