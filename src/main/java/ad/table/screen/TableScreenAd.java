/*
 * Wraps a table-screen ad that opens its target either from a normal click via navigate or from a
 * shake via onShake, both routed through openTableScreen with the bound view's context. Binding
 * installs a ViewAdMonitor whose completion marks the ad rewarded and finishes it. The first open
 * creates a NavigateRequest and sets state to 1; later opens reuse that request and only switch
 * its navigate type between SHAKE_NAVIGATE and TABLE_SCREEN_CLICK. Each open notifies onAdReady
 * and tracks a click, and exceptions are logged and reported rather than thrown.
 */
package ad.table.screen;

import android.content.Context;

import com.alimm.tanx.core.ad.view.TanxAdView;

import java.util.HashMap;
import java.util.Map;

import adsdk.core.lib.main.ad.base.BaseAd;
import adsdk.core.lib.main.ad.listener.AdInteractionListener;
import adsdk.core.lib.main.ad.monitor.AdMonitorCallback;
import adsdk.core.lib.main.ad.monitor.ViewAdMonitor;
import adsdk.core.lib.main.ad.navigate.NavigateRequest;
import adsdk.core.lib.main.ad.navigate.Navigator;
import adsdk.core.lib.main.ad.report.user.tracker.UserTracker;
import adsdk.core.lib.main.ad.session.AdSession;
import adsdk.core.lib.main.logging.ErrorCode;
import adsdk.core.lib.main.logging.LogEventType;
import adsdk.core.lib.main.logging.util.ErrorReporter;
import adsdk.core.lib.main.logging.util.MethodLogger;
import adsdk.core.lib.main.model.AdSlot;
import adsdk.core.lib.main.util.SdkLog;
import adsdk.tracking.data.type.UserEventType;

public class TableScreenAd extends BaseAd implements TableScreenCallback {

    /**
     * 0 until the first openTableScreen creates the request, then 1.
     */
    public int state = 0;
    public TanxAdView adView;

    public TableScreenAd(AdSlot adSlot, AdSession adSession, String requestId, String token) {
        super(adSlot, adSession, requestId, token);
    }

    public LogEventType getNavigateType() {
        return LogEventType.TABLE_SCREEN_CLICK;
    }

    @Override
    public AdSession getAdSession() {
        return super.getAdSession().snapshot();
    }

    @Override
    public void bindTableScreenAdView(TanxAdView adView, AdInteractionListener listener) {
        MethodLogger.logAction(adSlot, sceneId, sourceId, "bindRewardVideoAdView", LogEventType.INTO_METHOD);
        this.adView = adView;
        this.listener = listener;
        if (adView != null) {
            // Unlike the reward-video ad, the monitor gets only the slot id, with no config code.
            adView.setAdMonitor(new ViewAdMonitor(adView, new AdMonitorCallback(){

                @Override
                public void onProgress(long progress) {
                }

                @Override
                public void onComplete() {
                    // View completion marks the ad rewarded before finishFromAd runs.
                    rewarded = true;
                    finishFromAd();
                }

                @Override
                public void onEvent(Map<String, Object> params) {
                }
            }, adSlot.getId()));
        }
    }

    @Override
    public void navigate(String navUrl, String navTitle) {
        // Needs a bound view, since adView.getContext() is evaluated before openTableScreen's try
        // block.
        this.openTableScreen(adView.getContext(), navUrl, navTitle, false);
    }

    @Override
    public void onShake() {
        // A shake passes no URL or title; if it is the first open, the request is created with
        // nulls and later clicks keep them.
        this.openTableScreen(adView.getContext(), null, null,true);
    }

    public void openTableScreen(Context context, String navUrl, String navTitle, boolean isShake) {
        try {
            // The request is built once; URL and title from later calls are ignored because only
            // the type is updated below.
            if (request == null) {
                state = 1;
                request = new NavigateRequest(adSlot, sceneId, sourceId, isShake ? LogEventType.SHAKE_NAVIGATE : getNavigateType(), navUrl, navTitle);
            }
            // Reapplied on each call because a reused request still holds the previous trigger's
            // type, e.g. a shake then a click ends as TABLE_SCREEN_CLICK.
            request.setNavigateType(isShake ? LogEventType.SHAKE_NAVIGATE : getNavigateType());
            HashMap<String, String> trackMap = new HashMap<>();
            request.fillParams(trackMap);
            Navigator.getInstance().open(context, request, true);
            if (listener != null) {
                listener.onAdReady(adView, this);
            }
            //打点上报
            UserTracker.getInstance().track(sourceId, sceneId, adSlot.getPosition(), UserEventType.CLICK, buildParams("click"), extras);
        } catch (Exception e) {
            // Failures are logged and reported with the CRASH_ERROR code under the tag
            // "TanxTableScreenAd".
            SdkLog.log(e);
            ErrorReporter.report(ErrorCode.CRASH_ERROR.getCode(), "TanxTableScreenAd", SdkLog.getTrace(e), "");
        }
    }
}
