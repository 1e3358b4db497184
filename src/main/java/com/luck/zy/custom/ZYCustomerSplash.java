/*
 * Connects a splash ad from the sdk.ads.api network to WindMill's custom splash adapter. loadAd
 * reads placementId and builds a listener that passes load, bid price, show, click and close
 * events to the base class's splash call* methods. It then creates a SplashAd bound to the given
 * container; construction is the only load step, with no separate load call. notifyBiddingResult,
 * isReady, destroyAd and presentAd share the ad field and act only once construction has
 * succeeded.
 */
package com.luck.zy.custom;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.base.WMAdapterError;
import com.windmill.sdk.custom.WMCustomSplashAdapter;
import com.windmill.sdk.models.BidPrice;

import java.util.Map;

import sdk.ads.api.SplashAdListener;
import sdk.ads.api.SplashAd;

public class ZYCustomerSplash extends WMCustomSplashAdapter {
    public final String tag = getClass().getSimpleName();
    /**
     * Set when the SplashAd constructor returns; it stays null if the first load fails before or
     * during construction.
     */
    public SplashAd ad;
    public String slotId = "";//adn广告位id

    /**
     * 用 localExtra 中的 placementId 创建开屏广告，container 为开屏的布局容器
     */
    @Override
    public void loadAd(Activity activity, ViewGroup container, Map<String, Object> serverExtra, Map<String, Object> localExtra){
        try {
            // A null localExtra or a non-String value throws into the catch below; a missing key
            // leaves placementId null and fails the empty check.
            String placementId = (String) localExtra.get("placementId");
          Log.d(tag, "loadAd:" + placementId);
          Log.i(tag, "onAd loadCustomNetworkAd");
          // Empty or null ids fail with code 80000 before any listener or ad is created.
          if (TextUtils.isEmpty(placementId)) {
              callLoadFail(new WMAdapterError(80000, "SlotId is empty!"));
              return;
          }

          // The callbacks read the ad field, which is set only after the SplashAd constructor
          // returns.
          SplashAdListener listener = new SplashAdListener() {
              @Override
              public void onAdTick(long millisUntilFinished) {
                  // Countdown ticks are only logged; nothing is forwarded to WindMill.
                  Log.i(tag, "onAdTick " + millisUntilFinished);
              }

              @Override
              public void onAdLoaded() {
                  Log.i(tag, "onAdLoaded");
                  // Bid price is reported before load success; there is no try around it, so a
                  // throw from getBidPrice leaves callLoadSuccess unreached.
                  callLoadBiddingSuccess(new BidPrice(String.valueOf(ad.getBidPrice())));
                  callLoadSuccess();
              }

              @Override
              public void onAdFailedToLoad(int errorCode) {
                  Log.i(tag, "onAdFailedToLoad:" + errorCode);
                  // The network's own error code is passed through unchanged.
                  callLoadFail(new WMAdapterError(errorCode, "onAdFailedToLoad"));
              }

              @Override
              public void onAdShown() {
                  Log.i(tag, "onAdShown");
                  callSplashAdShow();
              }

              @Override
              public void onAdClicked() {
                  Log.i(tag, "onAdClicked");
                  callSplashAdClick();
              }

              @Override
              public void onAdClosed() {
                  Log.i(tag, "onAdClosed");
                  callSplashAdClosed();
              }

              @Override
              public void onAdCacheLoaded() {
                  Log.i(tag, "onAdCacheLoaded");
              }
          };
          //SplashAd 为媒体实例化开屏对象
          ad = new SplashAd(activity, placementId, container, listener);
      } catch (Throwable throwable) {
          // Any Throwable from reading extras or constructing the ad is reported as WindMill's
          // adapter load error.
          callLoadFail(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_LOAD.getErrorCode(), "catch TT loadAd error " + throwable.getMessage()));
      }
  }

  /**
   * 将竞价结果回传给第三方平台
   * win：为true时，表现本次竞价胜出，为fasle时，表现本次竞价失败
   */
  @Override
  public void notifyBiddingResult(boolean win, String price){
      Log.d(tag, "notifyBiddingResult:" + win + ":" + price);
      //win（true/false） 标识此次竞价结果是否竞胜，true:竞胜，false:竞败
      if (ad != null) {
          if (win) {
              // price must be the decimal text of an int; for example, "150" is sent as 150.
              ad.sendWinNotification(Integer.parseInt(price));
          } else {
              // A loss is sent with the fixed values "102" and an empty string.
              ad.sendLossNotification(Integer.parseInt(price), "102", "");
          }
      }
  }

    /**
     * 展示开屏广告，广告未就绪时回调 callSplashAdShowError
     */
    @Override
    public void showAd(Activity activity, ViewGroup container, Map<String, Object> localExtra){
        presentAd(activity);
    }

    /**
     * 在此接口中进行广告对象的释放，避免内存泄漏等异常
     */
    @Override
    public void destroyAd(){
        if (ad != null) {
            ad.destroy();
        }
    }

    /**
     * 返回广告准备状态
     */
    @Override
    public boolean isReady(){
        return ad != null && ad.isReady();
    }

    /**
     * activity is not passed to show; the ad uses the container given at construction. A not-ready
     * ad or a throw from show is reported through callSplashAdShowError.
     */
    public final void presentAd(Activity activity) {
        try {
            // Checking both null and readiness turns a show before a finished load into a show
            // error rather than an exception.
            if (ad != null && ad.isReady()) {
                ad.show();
            } else {
                callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "成功加载广告后再进行广告展示！"));
            }
        } catch (Throwable throwable) {
            callSplashAdShowError(new WMAdapterError(WindMillError.ERROR_AD_ADAPTER_PLAY.getErrorCode(), "catch TT presentVideoAd error " + throwable.getMessage()));

        }
    }


}
