/*
 * Connects an interstitial ad from the sdk.ads.api network to WindMill's custom interstitial
 * adapter. loadAd reads placementId from localExtra and builds an InterstitialAd. Its listener
 * passes load, bid price, show, click and close events to the base class's call* methods, and then
 * loading starts. showAd hands off to presentAd, which shows only a ready ad. notifyBiddingResult,
 * isReady and destroyAd all act on the shared ad field, so they do nothing useful until loadAd has
 * created it.
 */
package com.luck.zy.custom;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomInterstitialAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.HashMap;
import java.util.Map;

import sdk.ads.api.InterstitialAdListener;
import sdk.ads.api.InterstitialAd;

public class ZYCustomerInterstitial extends WMCustomInterstitialAdapter {
    public final String tag = getClass().getSimpleName();
    /**
     * Holds the ad built by the latest successful construction in loadAd; it is null before that,
     * so every other method checks it first.
     */
    public InterstitialAd ad;
    public String slotId = "";//adn广告位id

    @Override
    public void loadAd(Activity activity, Map<String, Object> serverExtra, Map<String, Object> localExtra){
        try {
            // A missing key gives null, which fails the empty check below; a null localExtra or a
            // non-String value throws, and the final catch reports that as a load failure.
            String placementId = (String) localExtra.get("placementId");
            Log.d(tag, "loadAd:" + placementId);
            Log.i(tag, "onAd loadCustomNetworkAd");
            // Empty or null ids are reported with code 80000 and return before any ad is built, so
            // ad keeps its earlier value.
            if (TextUtils.isEmpty(placementId)) {
                Log.i(tag, "SlotId is empty!");
                callLoadFail(new WMAdapterError(80000,"SlotId is empty!"));
                return;
            }
            //InterstitialAd 为媒体广告类
            ad = new InterstitialAd(activity, placementId,new InterstitialAdListener() {
                @Override
                public void onAdCacheLoaded() {
                    Log.i(tag, "onAdCacheLoaded");
                }

                @Override
                public void onAdLoaded() {
                    Log.i(tag, "onAdLoaded");
                    //上报竞价价格
                    try {
                        // The bid price is reported before load success; a throw from the price
                        // lookup is only logged, so callLoadSuccess still runs.
                        callLoadBiddingSuccess(new BidPrice(String.valueOf(ad.getBidPrice())));
                    } catch (Exception e) {
                        Log.i(tag, "onAdLoaded" + e.getMessage());
                    }
                    callLoadSuccess();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.i(tag, "onAdFailedToLoad" + errorCode);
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
                    callVideoAdClosed();
                }
            });
            ad.setLoadFlag(true);
            // ad is assigned before loading starts, so onAdLoaded can read ad.getBidPrice from the
            // field.
            ad.loadAd();
        } catch (Throwable throwable) {
            // Any Throwable from reading extras, construction or loading becomes WindMill's
            // adapter load error instead of escaping.
            callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "catch TT loadAd error " + throwable.getMessage()));

        }
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> extra, Map<String, Object> localExtra){
        presentAd(activity);
    }

    @Override
    public void destroyAd(){
        //释放广告对象, 避免造成内存泄漏等异常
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
                // price must be the decimal text of an int; for example, "150" is sent as 150.
                ad.sendWinNotification(Integer.parseInt(price));
            } else {
                ad.sendLossNotification(Integer.parseInt(price), "102", "");
            }
        }
    }

    public final void presentAd(Activity activity) {
        try {
            // Readiness is checked again here, so a show before a finished load becomes a play
            // error rather than a call on a null or unloaded ad.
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
