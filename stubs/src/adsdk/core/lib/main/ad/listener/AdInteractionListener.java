// Stand-in for the Tanx ad SDK internals (renamed adsdk.core.lib.main, not served): the stand-in SDK gives no ad, so this only lets the code run.
package adsdk.core.lib.main.ad.listener;

import adsdk.core.lib.main.ad.base.BaseAd;
import com.alimm.tanx.core.ad.view.TanxAdView;

public interface AdInteractionListener {
    void onAdReady(TanxAdView adView, BaseAd ad);
}
