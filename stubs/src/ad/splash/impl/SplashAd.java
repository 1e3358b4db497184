// Stand-in for the Tanx ad SDK interface this ad implements (not served).
package ad.splash.impl;

import android.view.View;

import com.alimm.tanx.core.ad.view.TanxAdView;

import adsdk.core.android.sdk.ad.model.AdSession;
import adsdk.core.android.sdk.ad.splash.view.callback.close.AdCloseListener;

public interface SplashAd {
    AdSession getAdSlot();

    void bindAdView(TanxAdView adView, View clickView, View closeView, AdCloseListener listener);
}
