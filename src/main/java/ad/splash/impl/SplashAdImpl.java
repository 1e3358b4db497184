/*
 * Turns a splash ad's views into click, close and event reporting, and opens the ad's target on
 * click. Call bindAdView first: it stores the close listener in adListener, attaches a monitor to
 * the ad view, and sets click and close handlers. A click goes through handleAdClick to
 * showSplashAd, which builds the request once, records the interaction mode, asks AdManager to
 * show it and reports the click. Closing records mode 2 and reports exit and close.
 */
package ad.splash.impl;

import android.content.Context;
import android.view.View;

import com.alimm.tanx.core.ad.view.TanxAdView;

import java.util.HashMap;
import java.util.Map;

import adsdk.core.android.sdk.log.ErrorLogger;
import adsdk.core.android.sdk.ad.splash.view.callback.close.AdCloseListener;
import adsdk.core.android.sdk.ad.monitor.AdMonitor;
import adsdk.core.android.sdk.ad.listener.ViewClickListener;
import adsdk.core.android.sdk.ad.tracker.event.click.ClickTracker;
import adsdk.core.android.sdk.ad.tracker.event.exit.ExitTracker;
import adsdk.core.android.sdk.ad.monitor.AdMonitorListener;
import adsdk.core.android.sdk.ad.model.AdSession;
import adsdk.core.android.sdk.ad.base.BaseAd;
import adsdk.core.android.sdk.ad.request.AdManager;
import adsdk.core.android.sdk.ad.request.AdRequest;
import adsdk.core.android.sdk.slot.AdSlot;
import adsdk.core.android.sdk.report.ErrorCode;
import adsdk.core.android.sdk.report.NavigateType;
import adsdk.core.android.sdk.report.util.AdEventReporter;
import app.report.AdReportHelper;
import adsdk.core.android.sdk.report.util.CloseReporter;
import app.report.ReportBase;
import adsdk.tracking.core.type.ActionType;

/**
 * 开屏广告：处理点击跳转、关闭及事件上报
 */
public class SplashAdImpl extends BaseAd implements SplashAd {
    /**
     * Set by the constructor and sent as "from_type" in the show request, event reports and close
     * reports.
     */
    public int fromType = 0;

    /**
     * 记录交互方式：1 点击，2 关闭开屏广告，3 摇一摇
     */
    public int displayMode = 0;

    public SplashAdImpl(AdSlot adSlot, AdSession adSession, String posId, int fromType, String info) {
        super(adSlot, adSession, posId, info);
        this.fromType = fromType;
    }

    public void reportClick() {
        // The action parameter is built for "click" and sent with clickData from the base class.
        ClickTracker.getInstance().track(adSession, posId, adSlot.getSlotId(), ActionType.CLICK, getActionParam("click"), clickData);
    }

    public NavigateType getShakeClickType() {
        return NavigateType.SHAKE_NAVIGATE;
    }

    public NavigateType getScreenClickType() {
        return NavigateType.SCREEN_VIEW_CLICK;
    }

    @Override
    public AdSession getAdSlot() {
        // Returns the session held by the base slot, not the adSlot field; the close handler reads
        // its config items.
        return super.getAdSlot().getSlot();
    }

    /**
     * @param adView   广告视图
     * @param clickV   单个按钮的点击
     * @param closeV   关闭按钮的事件监听
     * @param listener 广告关闭的更新监听
     */
    @Override
    public void bindAdView(final TanxAdView adView, View clickV, View closeV, final AdCloseListener listener) {
        // Entry is reported before any null check, so it is logged even when every view is null.
        AdReportHelper.reportEvent(adSlot, posId, adSession, "bindSplashAdView", NavigateType.INTO_METHOD);
        adListener = listener;
        if (adView != null) {
            AdMonitor adMonitor = new AdMonitor(adView, new AdMonitorListener() {
                @Override
                public void onTick(long second) {

                }

                @Override
                public void onFinish() {
                    closed = true;
                    onShown();
                }

                @Override
                public void onEvent(Map<String, Object> event) {
                    // Each event is reported with displayMode as it is at that moment.
                    AdEventReporter.report(adSlot, posId, adSession.getTemplateId(), adSession.getInfo(), fromType, displayMode, event, adSession.getReportData());
                }
            });

            adView.setAdMonitor(adMonitor);
        }
        //广告点击事件监听回调
        if (clickV != null) {
            clickV.setOnClickListener(new ViewClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // Screen clicks pass null dynamicId and ext.
                    handleAdClick(adView,null,null);
                }
            });
        }
        if (closeV != null) {
            closeV.setOnClickListener(new ViewClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // The caller is notified before displayMode becomes 2, so anything the
                    // listener triggers still sees the previous mode.
                    if (listener != null) {
                        listener.onAdClose();
                    }
                    displayMode = 2;
                    ExitTracker.getInstance().track(getAdSlot().getConfig().getItems(), 3);
                    CloseReporter.reportClose(SplashAdImpl.this, fromType);
                }
            });
        }
    }

    public void showSplashAd(TanxAdView adView, Context context, boolean isShake, String dynamicId, String ext) {
        try {
            // Built only on the first call and then reused: after a shake, a later screen click
            // keeps the shake type, dynamicId, ext and displayMode 3.
            if (adRequest == null) {
                if (isShake) {
                    displayMode = 3;
                    adRequest = new AdRequest(adSlot, posId, adSession, getShakeClickType(), dynamicId, ext);
                } else {
                    displayMode = 1;
                    adRequest = new AdRequest(adSlot, posId, adSession, getScreenClickType(), dynamicId, ext);
                }
            }
            // from_type is added on every call, including calls that reuse the request.
            HashMap<String, String> extraParams = new HashMap<>();
            extraParams.put("from_type", String.valueOf(fromType));
            adRequest.addParams(extraParams);
            AdManager.getInstance().showAd(context, adRequest, true);
            // Only the non-shake path tells the listener the ad was shown.
            if (!isShake) {
                //非摇一摇点击
                if (adListener != null) {
                    adListener.onAdShow(adView, SplashAdImpl.this);
                }
            }
            //上报点击事件
            reportClick();
        } catch (Exception e) {
            // Any exception is logged and reported as a crash with its stack trace; if the show
            // throws, no click is reported.
            ErrorLogger.logException(e);
            ReportBase.report(ErrorCode.CRASH_ERROR.getCode(), "TanxSplashAd", ErrorLogger.getStackTrace(e), "");
        }
    }

    public void handleAdClick(TanxAdView adView,String dynamicId,String ext) {
        // A null view only logs a warning: nothing is shown and no click is reported.
        if (adView != null) {
            showSplashAd(adView, adView.getContext(), false, dynamicId, ext);
        } else {
            ErrorLogger.warn("TanxSplashAd", "adView点击时为空");
        }
    }
}
