/*
 * Wraps a reward-video ad slot. Binding a TanxAdView installs a coded view monitor whose
 * completion callback marks the ad rewarded and finishes it, while navigate opens the landing
 * target through the shared Navigator. openRewardVideo builds a NavigateRequest tagged
 * REWARD_VIDEO_NAVIGATE, notifies the listener with onAdReady, then records a click via
 * UserTracker. navigate takes its context from adView, so bindRewardVideoAdView must have run with
 * a non-null view first. Failures while opening are logged and reported as crash errors, not
 * thrown.
 */
package ad.reward.video;

import android.content.Context;

import com.alimm.tanx.core.ad.view.TanxAdView;

import java.util.HashMap;
import java.util.Map;

import adsdk.core.lib.main.ad.base.BaseAd;
import adsdk.core.lib.main.ad.listener.AdInteractionListener;
import adsdk.core.lib.main.ad.monitor.AdMonitorCallback;
import adsdk.core.lib.main.ad.monitor.CodedViewAdMonitor;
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

public class RewardVideoAd extends BaseAd implements AdCallback {
    public TanxAdView adView;
    /**
     * Starts at 0 and is set to 1 by openRewardVideo; nothing in this class sets it back.
     */
    public int state = 0;

    public RewardVideoAd(AdSlot adSlot,
                         AdSession adSession,
                         String requestId,
                         String impressionToken) {
        super(adSlot, adSession, requestId, impressionToken);
    }

    @Override
    public void reportClick() {
        // Records the click against the slot position, with params built from "click" plus the
        // ad's extras.
        UserTracker.getInstance().track(sourceId, sceneId, adSlot.getPosition(), UserEventType.CLICK, buildParams("click"), extras);
    }


    @Override
    public void navigate(String navUrl, String navTitle) {
        // The context comes from the bound view, so calling this before binding a non-null view
        // throws here, outside openRewardVideo's try block.
        this.openRewardVideo(adView.getContext(), navUrl, navTitle);
    }

    public LogEventType getNavigateType() {
        return LogEventType.REWARD_VIDEO_NAVIGATE;

    }

    @Override
    public AdSession getAdSession() {
        return super.getAdSession().snapshot();
    }

    @Override
    public void bindRewardVideoAdView(TanxAdView adView, AdInteractionListener listener) {
        MethodLogger.logAction(adSlot, sceneId, sourceId, "bindRewardVideoAdView", LogEventType.INTO_METHOD);
        this.adView = adView;
        this.listener = listener;
        if (adView != null) {
            // Stays empty if the config lookup below throws, so the monitor is still installed,
            // just with an empty code.
            String code = "";
            try {
                // Reads through the getAdSession override above, i.e. from a snapshot of the
                // session.
                code = getAdSession().getConfig().getCode();
            } catch (Exception e) {
                SdkLog.log(e);
            }
            adView.setAdMonitor(new CodedViewAdMonitor(adView, new AdMonitorCallback(){

                @Override
                public void onProgress(long progress) {

                }

                @Override
                public void onComplete() {
                    // Completion of the monitored view is the reward trigger; the flag is set
                    // before finishFromAd runs.
                    rewarded = true;
                    finishFromAd();
                }

                @Override
                public void onEvent(Map<String, Object> params) {

                }
            }, adSlot.getId(), code));
        }
    }

    public void openRewardVideo(Context context, String navUrl, String navTitle) {
        try {

            // Set before the request is built, so state reads 1 even if a later step throws.
            state = 1;
            // A new request replaces any earlier one on every call, so each open carries the URL
            // and title passed this time.
            request = new NavigateRequest(this.adSlot, sceneId, sourceId, getNavigateType(), navUrl, navTitle);
            HashMap<String, String> trackMap = new HashMap<>();
            request.fillParams(trackMap);
            Navigator.getInstance().open(context, request, true);
            // The listener may be null if the view was bound without one.
            if (listener != null) {
                listener.onAdReady(adView, this);
            }
            //打点上报
            reportClick();
        } catch (Exception e) {
            // Every failure is swallowed here: logged, then reported with the CRASH_ERROR code
            // under the tag "TanxRewardVideoAd".
            SdkLog.log(e);
            ErrorReporter.report(ErrorCode.CRASH_ERROR.getCode(), "TanxRewardVideoAd", SdkLog.getTrace(e), "");
        }
    }
}
