// Stand-in for the Tanx ad SDK interface this ad implements (not served).
package ad.table.screen;

import com.alimm.tanx.core.ad.view.TanxAdView;

import adsdk.core.lib.main.ad.listener.AdInteractionListener;
import adsdk.core.lib.main.ad.session.AdSession;

public interface TableScreenCallback {
    void navigate(String navUrl, String navTitle);

    void onShake();

    AdSession getAdSession();

    void bindTableScreenAdView(TanxAdView adView, AdInteractionListener listener);
}
