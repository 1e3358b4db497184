/*
 * Wraps one ad load request. A Builder collects the activity, a JPBean carrying the type id and
 * luck id, an optional container view, a callback and the int type and status, and builder()
 * produces the request. load() checks the bean, then requestStandardSource runs its guards in
 * order: a stored blacklist flag, the first AdFactory found through ServiceLoader, a live activity
 * with a network connection, and a non-empty luck id. It then picks a factory method from the type
 * id and whether a container was given, configures the resulting JPBaseParams and starts it.
 * Events come back through an internal listener that relays them to the caller's callback, and
 * destroy() recycles the params of the latest request.
 */
package com.seldemex.luck.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.seldemex.luck.ext.YATAdInfoFactory;
import com.seldemex.luck.factory.AdFactory;
import com.seldemex.luck.listener.JPBaseParams;
import com.seldemex.luck.listener.JPPostListener;
import com.seldemex.luck.listener.JPResultCallBack;
import com.seldemex.luck.utils.NetworkUtils;
import com.solrato.base.jputs.JPMmkvUtils;
import com.solrato.base.mode.JPATAdInfo;
import com.solrato.base.mode.JPAdError;
import com.solrato.base.mode.JPBean;

import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

import common.support.core.base.log.Logger;

/**
 * 广告请求管理类，用于管理，代码位+业务场景
 */
public class LuckSource {

    private static final Logger logger = Logger.getLogger("LuckSource");
    private final JPBean bean;
    private final ViewGroup viewGroup;
    private final Activity activity;
    private final JPResultCallBack callback;
    private final int type;
    private final int status;
    private Map<String, Object> customMap;
    private String fromPage = "";
    /**
     * Stays null until a factory method has been chosen, so destroy() before a successful dispatch
     * does nothing; each later request overwrites it.
     */
    private JPBaseParams yBaseParams;

    /**
     * Relays every ad event to the caller's callback only when one was set; a null callback means
     * events are dropped without error.
     */
    private final JPPostListener listener = new JPPostListener() {

        @Override
        public void onAdClick(JPATAdInfo adInfo) {
            if (callback != null) {
                // Concatenating with an empty string passes the id to the callback as text, the
                // form its id parameter takes; dismiss and show do the same.
                callback.onAdClick(adInfo.getLuckId() + "", adInfo);
            }
        }

        @Override
        public void onAdDismiss(JPATAdInfo adInfo) {
            if (callback != null) {
                callback.onAdClose(adInfo.getLuckId() + "", adInfo);
            }
        }

        @Override
        public void onAdLoadFail(String luckId, JPAdError adError) {
            if (callback != null) {
                callback.onAdLoadFail(luckId, adError);
            }
        }

        @Override
        public void onAdLoadSuccess(String luckId) {
            if (callback != null) {
                callback.onAdLoadSuccess(luckId);
            }
        }

        @Override
        public void onAdShow(JPATAdInfo adInfo) {
            if (callback != null) {
                callback.onAdShow(adInfo.getLuckId() + "", adInfo);
            }
        }

        @Override
        public void onAdSourceAttempt(JPATAdInfo adInfo) {
            if (callback != null) {
                callback.onAdSourceAttempt(adInfo);
            }
        }

        @Override
        public void onAdSourceBiddingAttempt(JPATAdInfo adInfo) {
            if (callback != null) {
                callback.onAdSourceBiddingAttempt(adInfo);
            }
        }

        @Override
        public void onAdSourceBiddingFail(JPATAdInfo adInfo, JPAdError adError) {
            if (callback != null) {
                callback.onAdSourceBiddingFail(adInfo, adError);
            }
        }

        @Override
        public void onAdSourceBiddingFilled(JPATAdInfo adInfo) {
            if (callback != null) {
                callback.onAdSourceBiddingFilled(adInfo);
            }
        }

        @Override
        public void onAdSourceLoadFail(JPATAdInfo adInfo, JPAdError adError) {
            if (callback != null) {
                callback.onAdSourceLoadFail(adInfo, adError);
            }
        }

        @Override
        public void onAdSourceLoadFilled(JPATAdInfo adInfo) {
            if (callback != null) {
                callback.onAdSourceLoadFilled(adInfo);
            }
        }

        // Only the error reaches the callback here; the ad info given by the params object is not
        // passed on.
        @Override
        public void onFail(JPAdError adError, JPATAdInfo adInfo) {
            if (callback != null) {
                callback.onFail(adError);
            }
        }

        @Override
        public void onRequest(String luckId) {
            if (callback != null) {
                callback.onRequest(luckId);
            }
        }

        @Override
        public void onReward(String luckId, JPATAdInfo adInfo) {
            if (callback != null) {
                callback.onReward(luckId, adInfo);
            }
        }

        @Override
        public void onRewardNoComplete(JPATAdInfo adInfo) {
            if (callback != null) {
                callback.onRewardNoComplete(adInfo);
            }
        }

        // Reward completion forwards nothing to the callback, unlike the other events.
        @Override
        public void onRewardComplete(JPATAdInfo adInfo) {
        }

    };

    /**
     * Every failed guard reports exactly one onFail and returns before any params object exists,
     * so the callback gets either one failure or the event stream from onLoad. For example, type 3
     * with a container creates a native ad, while type 3 without one falls into the failure
     * branch.
     */
    private void requestStandardSource(int luckTypeId, String luckId) {

        // Reads the stored "blackList" flag; a missing key defaults to false, so loading is
        // allowed until the flag is set.
        if (JPMmkvUtils.getBoolean("blackList", false)) {
            logger.info("黑名单拦截");
            if (this.callback != null) {
                this.callback.onFail(YATAdInfoFactory.Companion.createFail(luckId, "黑名单拦截", "-5"));
            }
            return;
        }

        ServiceLoader<AdFactory> load = ServiceLoader.load(AdFactory.class);
        if (load == null) {
            logger.info("AdFactory为空");
            if (this.callback != null) {
                this.callback.onFail(YATAdInfoFactory.Companion.createFail(luckId, "AdFactory为空", "-5"));
            }
            return;
        }

        // Only the first provider the iterator yields is used; any further AdFactory
        // implementations are ignored.
        AdFactory adFactoryOne = null;
        Iterator<AdFactory> iterator = load.iterator();
        if (iterator.hasNext()) {//只拿第一个
            adFactoryOne = iterator.next();
        }

        if (adFactoryOne == null) {
            logger.info("adFactoryOne为空");
            if (this.callback != null) {
                this.callback.onFail(YATAdInfoFactory.Companion.createFail(luckId, "adFactoryOne为空", "-5"));
            }
            return;
        }

        logger.info("开始加载广告 luckTypeId:{} luckId:{}", luckTypeId, luckId);

        // These checks run after the factory lookup, so a missing factory is reported before a
        // missing activity. TextUtils.isEmpty treats both null and "" as empty.
        if (activity == null || activity.isFinishing() || !NetworkUtils.iConnected(activity) || TextUtils.isEmpty(luckId)) {
            logger.info("参数缺失");

            if (this.callback != null) {
                this.callback.onFail(YATAdInfoFactory.Companion.createFail(luckId));
            }
            return;
        }

        // The presence of a container decides the group: with one, type 1 is splash and 3 is
        // native; without one, 2 or 4 is video and 5 is reward video. Any other pairing fails, so
        // type 5 with a container is rejected.
        if (viewGroup != null) {//splash  native
            if (luckTypeId == 1) {//开屏
                yBaseParams = adFactoryOne.createSplash(activity);
            } else if (luckTypeId == 3) {
                yBaseParams = adFactoryOne.createNative(activity);
            } else {
                logger.info("资源Id没有");
                if (this.callback != null) {
                    this.callback.onFail(YATAdInfoFactory.Companion.createFail(luckId));
                }
                return;
            }
        } else {//video  reward
            if (luckTypeId == 2 || luckTypeId == 4) {
                yBaseParams = adFactoryOne.createVideo(activity);
            } else if (luckTypeId == 5) {//激励
                yBaseParams = adFactoryOne.createRewardVideo(activity);
            } else {
                logger.info("资源Id没有");
                if (this.callback != null) {
                    this.callback.onFail(YATAdInfoFactory.Companion.createFail(luckId));
                }
                return;
            }
        }

        // Every setting is applied before onLoad(), which is called last so the params start with
        // the container, bean, ids, listener, type and status in place.
        yBaseParams.setViewGroup(viewGroup)
                .setYBean(bean)
                .setLuckId(luckId)
                .setLuckTypeId(luckTypeId)
                .setYPostListener(listener)
                .setType(type)
                .setStatus(status)
                .onLoad();
    }

    /**
     * Recycles only the params of the latest request, because a second load() replaces the
     * reference.
     */
    public void destroy() {
        if (yBaseParams != null) {
            yBaseParams.onRecycle();
        }
    }

    /**
     * 开始加载广告
     */
    public void load() {
        // A null bean is reported with an empty luck id, using the same message and "-5" code as
        // the blacklist case.
        if (bean == null) {
            if (callback != null) {
                callback.onFail(YATAdInfoFactory.Companion.createFail("", "黑名单拦截", "-5"));
            }
            return;
        }
        //标准
        requestStandardSource(bean.getLuckTypeId(), bean.getLuckId());
    }

    /**
     * fromPage is replaced by the builder's value, which stays null unless setFromPage was called.
     */
    private LuckSource(Builder builder) {
        activity = builder.activity;
        bean = builder.bean;
        viewGroup = builder.viewGroup;
        customMap = builder.mLocalCustomMap;
        callback = builder.callback;
        status = builder.status;
        type = builder.type;

        fromPage = builder.mFromPage;
    }

    /**
     * The activity and bean are fixed in the constructor and the rest are optional. type and
     * status default to 0, and the callback defaults to null.
     */
    public static class Builder {

        private final Activity activity;
        private final JPBean bean;
        private ViewGroup viewGroup;
        private Map<String, Object> mLocalCustomMap;
        private String mFromPage;
        private JPResultCallBack callback;
        private int type;
        private int status;

        public Builder(Activity activity, JPBean bean) {
            this.activity = activity;
            this.bean = bean;
        }

        /**
         * Each call makes a new request from the builder's current values, so one builder can
         * produce several requests.
         */
        public LuckSource builder() {
            return new LuckSource(this);
        }

        /**
         * 自定义透传参数
         */
        public Builder setCustomSetting(Map<String, Object> localTranMap) {
            this.mLocalCustomMap = localTranMap;
            return Builder.this;
        }

        public Builder setFromPage(String fromPage) {
            this.mFromPage = fromPage;
            return Builder.this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return Builder.this;
        }

        public Builder setType(int type) {
            this.type = type;
            return Builder.this;
        }

        public Builder setViewGroup(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
            return Builder.this;
        }

        public Builder setYResultCallBack(JPResultCallBack callback) {
            this.callback = callback;
            return Builder.this;
        }

    }


}
