/*
 * Connects a rewarded video ad from the sdk.ads.api network to WindMill's custom reward adapter.
 * loadAd reads placementId from localExtra and builds a RewardVideoAd. Its listener passes load,
 * bid price, show, click, completion, reward and close events to the base class's call* methods.
 * Only after construction succeeds does loadAd set the load flag and start loading. showAd goes
 * through presentAd, which shows only a ready ad, and bidding results, readiness and destruction
 * all act on the same ad field.
 */
package com.luck.zy.custom;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomRewardAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

import sdk.ads.api.RewardVideoAdListener;
import sdk.ads.api.RewardVideoAd;
import sdk.ads.api.RewardItem;

public class ZYCustomerReward extends WMCustomRewardAdapter {
    public final String tag = getClass().getSimpleName();
    /**
     * Created in loadAd and read by every other method; it stays null until the first successful
     * construction.
     */
    public RewardVideoAd ad;
    public String slotId = "";//adn广告位id
    @Override
    public void loadAd(Activity activity, Map<String, Object> serverExtra, Map<String, Object> localExtra){
        try {
            // A null localExtra or a non-String value throws, and the catch below reports that as
            // a load failure; a missing key leaves placementId null and fails the empty check.
            String placementId = (String) localExtra.get("placementId");
            Log.d(tag, "loadAd:" + placementId);
            Log.i(tag, "onAd loadCustomNetworkAd");
            // Empty or null ids fail with code 80000 and return before any ad is built, so
            // setLoadFlag and loadAd below are never reached.
            if (TextUtils.isEmpty(placementId)) {
                callLoadFail(new WMAdapterError(80000, "SlotId is empty!"));
                return;
            }
            ad = new RewardVideoAd(activity, placementId, new RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdComplete() {
                    Log.i(tag, "onRewardVideoAdComplete");
                    //视频播放完毕回调
                    callVideoAdPlayComplete();
                }


                // Reports the reward as granted with true on every call; the RewardItem argument
                // is not read.
                @Override
                public void onRewarded(RewardItem rewardItem) {
                    //视频激励回调
                    callVideoAdReward(true);
                    Log.i(tag, "onRewarded");
                }

                @Override
                public void onAdLoaded() {
                    Log.i(tag, "onAdLoaded");
                    // The bid price is reported only when ad is set, and a throw from the lookup
                    // is only logged, so callLoadSuccess always follows.
                    if (ad != null) {
                        //上报竞价价格
                        try {
                            callLoadBiddingSuccess(new BidPrice(String.valueOf(ad.getBidPrice())));
                        } catch (Exception e) {
                            Log.i(tag, "onAdLoaded" + e.getMessage());
                        }
                    }
                    callLoadSuccess();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.i(tag, "onAdFailedToLoad" + errorCode);
                    // The network's own error code is passed through unchanged.
                    callLoadFail(new WMAdapterError(errorCode, "onAdFailedToLoad"));
                }

                @Override
                public void onAdShown() {
                    Log.i(tag, "onAdShown");
                    callVideoAdShow();
                }

                @Override
                public void onAdClicked() {
                    Log.i(tag, "onAdClicked");
                    callVideoAdClick();
                }

                @Override
                public void onAdClosed() {
                    Log.i(tag, "onAdClosed");
                    //关闭广告的时候调用
                    callVideoAdClosed();
                }

                @Override
                public void onRewardVideoCached() {
                    Log.i(tag, "onAdCacheLoaded");
                }
            });
        } catch (Throwable throwable) {
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "catch TT loadAd error " + throwable.getMessage()));
            // Returning here keeps a failed construction from reaching setLoadFlag and loadAd
            // below, which would otherwise act on a null or older ad.
            return;
        }
        // These calls sit outside the try, so a throw from them reaches the caller of loadAd
        // instead of callLoadFail.
        ad.setLoadFlag(true);
        ad.loadAd();

    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> extra, Map<String, Object> localExtra){
        presentAd(activity);
    }

    @Override
    public void destroyAd(){
        if (ad != null) {
            ad.destroy();
        }
    }

    @Override
    public boolean isReady(){
        return ad != null && ad.isReady();
    }

    @Override
    public void notifyBiddingResult(boolean win, String price){
        Log.d(tag, "notifyBiddingResult:" + win + ":" + price);
        //win（true/false） 标识此次竞价结果是否竞胜，true:竞胜，false:竞败
        if (ad != null) {
            if (win) {
                // price must be the decimal text of an int, e.g. "150" becomes 150; a loss is sent
                // with the fixed values "102" and an empty string.
                ad.sendWinNotification(Integer.parseInt(price));
            } else {
                ad.sendLossNotification(Integer.parseInt(price), "102", "");
            }
        }
    }

    public final void presentAd(Activity activity) {
        try {
            // A null or unready ad becomes a play error, and a throw from show is also turned into
            // a play error instead of escaping.
            if (ad != null && ad.isReady()) {
                ad.show(activity);
            } else {
                callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "成功加载广告后再进行广告展示！"));
            }
        } catch (Throwable throwable) {
            callVideoAdPlayError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "catch TT presentVideoAd error " + throwable.getMessage()));

        }
    }
}
