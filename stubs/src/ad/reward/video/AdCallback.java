// Stand-in for the Tanx ad SDK interface this ad implements (not served).
package ad.reward.video;

import com.alimm.tanx.core.ad.view.TanxAdView;

import adsdk.core.lib.main.ad.listener.AdInteractionListener;
import adsdk.core.lib.main.ad.session.AdSession;

public interface AdCallback {
    void reportClick();

    void navigate(String navUrl, String navTitle);

    AdSession getAdSession();

    void bindRewardVideoAdView(TanxAdView adView, AdInteractionListener listener);
}
