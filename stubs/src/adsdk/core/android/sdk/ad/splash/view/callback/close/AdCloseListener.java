// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.android.sdk, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.android.sdk.ad.splash.view.callback.close;

import com.alimm.tanx.core.ad.view.TanxAdView;

import adsdk.core.android.sdk.ad.base.BaseAd;

public interface AdCloseListener {
    void onAdClose();

    void onAdShow(TanxAdView adView, BaseAd ad);
}
