/*
 * Provides view styling helpers and loads splash, interstitial, native and rewarded ads through
 * LuckSource.Builder. The show functions check JPSky.getYIsShow() first. They then turn a position
 * constant into a luckId through JPSky.decode and JPDetailHelper.findXBeanByPositionId, wrap it in
 * a JPBean with a LuckTypeId, and pass it to the builder with a JPResultCallBack that relays
 * results to the caller's lambdas or callback. The preload helpers build luckId-to-LuckTypeId maps
 * for LuckHelper.preloadAd, and the splash flow starts interstitial and reward preloads once its
 * own load has resolved. One file-level timer and flag back the delayed show helpers.
 */
package com.seldemex.luck.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.seldemex.luck.LuckHelper
import com.seldemex.luck.ads.LuckSource
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.JPSky
import com.solrato.base.data.JPDetailHelper
import com.solrato.base.mode.JPATAdInfo
import com.solrato.base.mode.JPAdError
import com.solrato.base.mode.JPBean
import com.solrato.base.mode.LuckTypeId
import sdk.core.util.log.AppLog
import lib.util.storage.kv.KvStore as SpHelper
import kotlin.properties.Delegates

/**
 * String.format here uses the default locale, and text needs a slot for amount. For example, "Got
 * %s coins" with "50" gives "Got 50 coins", while a second %s with no argument throws
 * MissingFormatArgumentException.
 */
fun stringFormat(text: String, amount: String): String {
    return String.format(text, amount)
}

/**
 * Resolves through the view's own context, so it goes through the same ContextCompat lookup as
 * Context.color below.
 */
fun View.color(colorRes: Int) = this.context.color(colorRes)

/**
 * Returns the packed ARGB colour value, not the resource id, and an unknown id throws
 * Resources.NotFoundException.
 */
fun Context.color(colorRes: Int) =
    ContextCompat.getColor(this, colorRes)

/**
 * 格式化string.xml里的字符串
 */
fun Context.getFormatString(stringID: Int, first: String, second: String): String {
    // first and second fill the resource's format arguments in order, so a resource "%1$s of %2$s"
    // with "3" and "5" gives "3 of 5".
    return this.resources.getString(stringID, first, second)
}


/**
 * The cast needs the view to already have margin-capable layout params, or it throws
 * ClassCastException. Reassigning layoutParams requests a new layout. The margin is naviHeight
 * plus 10 pixels, so 48 gives 58.
 */
fun setViewMarginBottom(view: View, naviHeight: Int) {
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.bottomMargin = naviHeight + 10
    view.layoutParams = params
}

/**
 * setMargins replaces all four margins, so any left, right or bottom margin set elsewhere is reset
 * to 0 and only the top keeps statusBarHeight.
 */
fun setTitleCardMarginTop(statusBarHeight: Int, view: View) {
    val params = view.layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(0, statusBarHeight, 0, 0)
    view.layoutParams = params
}

fun setControlShow(isShow: Boolean, view: View) {
    // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
    view.visibility = if (isShow) View.VISIBLE else View.GONE
}

/**
 * Holds the most recent timer started by setCountTime, and each call overwrites it.
 */
@SuppressLint("StaticFieldLeak")
private var countDownTimer: CountDownTimer? = null

/**
 * Shared key-value store instance, fetched when this file's top-level state is first initialised.
 */
val sp = SpHelper.getInstance()

/**
 * Delegates.notNull throws IllegalStateException if this is read before it is first set.
 * setCountTime sets it to true, and each timer's onFinish reads it at finish time.
 */
private var isDoFinish by Delegates.notNull<Boolean>()


/**
 * Starts a countdown of time milliseconds ticking every 1000 ms, and runs block from onFinish
 * about time ms later. CountDownTimer posts through a Handler, so this must be called on a thread
 * with a Looper, normally the main thread.
 */
fun setCountTime(time: Long, block: () -> Unit = {}) {
    isDoFinish = true
    val timer = object : CountDownTimer(time, 1000) {
        override fun onTick(l: Long) {
            // For l = 125000 ms this gives min 2 and second 5, and the % 60 on minutes wraps past
            // an hour.
            val min = l / 1000 / 60 % 60
            val second = l / 1000 % 60
        }

        override fun onFinish() {
            // The shared flag is read when the timer fires, not when it is created, so any later
            // write to isDoFinish affects every timer still running.
            if (isDoFinish) {
                block()
            }
        }
    }
    timer.start()
    countDownTimer = timer
}


/**
 * Loads a rewarded ad for IN_WIFI_SPEED_TEST_BANNER and reports its ecpm through block. With
 * isGoAttribution true, block gets the ecpm at reward time. With false, block waits for the close.
 * An unrewarded close, onFail or onAdLoadFail hand block an empty string. If the gate is false,
 * isGoAttribution true sends callback an immediate onAdClose, while false does nothing at all.
 */
fun showAdvertisement(
    activity: Activity,
    isGoAttribution: Boolean = true,
    block: (ecpm: String) -> Unit = {},
    callback: JPResultCallBack? = null
) {
    if (isGoAttribution && !JPSky.getYIsShow()) {
        callback?.onAdClose("", YATAdInfoFactory.create(""))
        return
    }
    // Both locals are captured by the callback so that onAdClose can tell a rewarded close from an
    // unrewarded one and reuse the stored ecpm.
    var isSuccess = false
    var ecpm = ""
    if (JPSky.getYIsShow()) {
        // A missing position or a null luckId makes xBean null, and it is still handed to
        // LuckSource.Builder.
        val xBean =
            JPDetailHelper.findXBeanByPositionId(JPSky.decode(IN_WIFI_SPEED_TEST_BANNER))?.luckId?.let {
                JPBean(LuckTypeId.REWARD, it)
            }
        LuckSource.Builder(activity, xBean)
            .setYResultCallBack(object :
                JPResultCallBack {
                override fun onReward(placementId: String?, atAdInfo: JPATAdInfo?) {
                    isSuccess = true
                    // toString on the nullable chain gives the text "null", not an empty string,
                    // when atAdInfo or its ecpm is null.
                    ecpm = atAdInfo?.ecpm.toString()
                    Log.e("wey", "xv ad is reward verify")
                    if (isGoAttribution) {
                        block(atAdInfo?.ecpm.toString())
                    }
                    callback?.onReward(placementId, atAdInfo)
                }

                override fun onAdClose(placementId: String?, atAdInfo: JPATAdInfo?) {
                    // In attribution mode block already ran in onReward, so a rewarded close skips
                    // it. An unrewarded close passes an empty ecpm in both modes.
                    if (isSuccess) {
                        if (!isGoAttribution) block(ecpm)
                    } else {
                        block("")
                    }
                    callback?.onAdClose(placementId, atAdInfo)
                }

                override fun onAdShow(placementId: String?, atAdInfo: JPATAdInfo?) {
                    callback?.onAdShow(placementId, atAdInfo)
                }

                // Load failures reach block only; callback receives no failure notice.
                override fun onFail(adError: JPAdError?) {
                    block("")
                }

                override fun onAdLoadFail(placementId: String?, adError: JPAdError?) {
                    block("")
                }
            }).builder().load()
    }
}

/**
 * After one second, shows a rewarded ad with isGoAttribution false and the default no-op block, so
 * nothing happens when the gate is false.
 */
fun countShowReward(activity: Activity) {
    setCountTime(1000L) {
        showAdvertisement(activity, false)
    }
}


/**
 * After 500 ms, calls the single-argument showInterstitial, which reports no outcome back.
 */
fun countInterstitial(activity: Activity) {
    setCountTime(500L) {
        showInterstitial(activity)
    }
}


/**
 * Loads a splash ad into viewGroup. noReview runs when the gate is false, when an exception is
 * raised while building or loading, and together with adFinished on close, failure or load
 * failure. A load success or a load failure also starts interstitial and reward preloads.
 */
fun showSplashAd(
    activity: Activity,
    viewGroup: ViewGroup,
    adFinished: () -> Unit = {},
    noReview: () -> Unit = {}
) {
    try {

        if (!JPSky.getYIsShow()) {
            noReview()
            return
        }
        var typeId = IN_SPLASH
        if (JPDetailHelper.findXBeanByPositionId(JPSky.decode(IN_PHONE_COOLING_BANNER)) == null
            || LuckHelper.apAdManagerLister()?.isAdReadyForSplash(IN_SPLASH, activity) == true
        ) {
            typeId = IN_SPLASH
        }
        val bean = JPDetailHelper.findXBeanByPositionId(JPSky.decode(typeId))

        // A missing position gives a null yBean, which is still passed to the builder.
        val yBean = bean?.let { JPBean(LuckTypeId.SPLASH, it.luckId) }


        LuckSource.Builder(activity, yBean)
            .setViewGroup(viewGroup)
            .setYResultCallBack(object :
                JPResultCallBack {
                override fun onAdClose(placementId: String?, atAdInfo: JPATAdInfo?) {
                    noReview()
                    adFinished()
                }

                override fun onFail(adError: JPAdError?) {
                    noReview()
                    adFinished()
                }

                override fun onAdLoadFail(placementId: String?, adError: JPAdError?) {
                    noReview()
                    adFinished()
                    // These preloads start only after the splash load has resolved, whether it
                    // failed here or succeeded below.
                    preloadInterstitial(activity)
                    preloadReward(activity)
                }

                override fun onAdLoadSuccess(luckId: String?) {
                    Log.e("wey", "onAdLoadSuccessonAdLoadSuccess")
                    preloadInterstitial(activity)
                    preloadReward(activity)
                }
            }).builder().load()
    } catch (e: Exception) {
        noReview()
    }


}

/**
 * Shows an interstitial for IN_DEEP_VIDEO and prefers an ad that isAdReadyForInterstitial reports
 * as cached. With no cache, isClick true ends at once with onAdClose, and otherwise the same
 * position is loaded without cache. Each early return reports onAdClose to xCallBack, and an
 * exception during the build or load reports nothing.
 */
fun showInterstitial(activity: Activity, isClick: Boolean? = false, xCallBack: JPResultCallBack? = null) {
    Log.e("wey", "showInterstitial()")
    if (!JPSky.getYIsShow()) {
        xCallBack?.onAdClose("", null)
        return
    }
    try {


        val position =
            JPDetailHelper.findXBeanByPositionId(JPSky.decode(IN_DEEP_VIDEO))
        var adBean: JPBean? = null
        // A null position leaves adBean null, which falls into the fallback below.
        if (position!= null){
            val isReady = LuckHelper.apAdManagerLister()?.isAdReadyForInterstitial(position.luckId, activity) == true
            if (isReady) {
                adBean = JPBean(LuckTypeId.INSERT, position.luckId)
                AppLog.logMessage("插屏有缓存")
            } else {
                adBean = null
                AppLog.logMessage("插屏无缓存" )
            }
        }
        // 如果没有新的，就用旧的
        adBean ?: run {
            // run is inline, so this return leaves showInterstitial itself, not only the lambda.
            if (isClick == true) {
                xCallBack?.onAdClose("", null)
                return
            }
            // Looks up the same IN_DEEP_VIDEO position again, this time without the readiness
            // check.
            val objXBean = JPDetailHelper.findXBeanByPositionId(
                JPSky.decode(
                    IN_DEEP_VIDEO
                )
            )

            adBean = objXBean?.let { JPBean(LuckTypeId.INSERT, it.luckId) }
        }
        adBean ?: run {
            xCallBack?.onAdClose("", null)
            return
        }


        // Once onAdShow has fired, later onFail or onAdLoadFail events are no longer forwarded to
        // xCallBack.
        var isHasShow:Boolean = false
        LuckSource.Builder(activity, adBean)
            .setYResultCallBack(object : JPResultCallBack {
                override fun onAdClose(placementId: String?, atAdInfo: JPATAdInfo?) {
                    xCallBack?.onAdClose(placementId, atAdInfo)
                }

                override fun onAdShow(placementId: String?, adInfo: JPATAdInfo?) {
                    isHasShow = true
                    xCallBack?.onAdShow(placementId, adInfo)
                }

                override fun onAdLoadSuccess(luckId: String?) {
                    Log.e("wey", "onAdLoadSuccess")
                }

                override fun onAdSourceLoadFilled(atAdInfo: JPATAdInfo?) {
                    Log.e("wey", "onAdSourceLoadFilled")
                }

                override fun onAdSourceLoadFail(
                    atAdInfo: JPATAdInfo?,
                    adError: JPAdError?
                ) {
                    Log.e("wey", "onAdSourceLoadFail")
                }

                override fun onAdSourceBiddingFilled(atAdInfo: JPATAdInfo?) {
                    Log.e("wey", "onAdSourceBiddingFilled")
                }

                override fun onAdSourceBiddingAttempt(atAdInfo: JPATAdInfo?) {
                    Log.e("wey", "onAdSourceBiddingAttempt")
                }

                override fun onAdSourceBiddingFail(atAdInfo: JPATAdInfo?, adError: JPAdError?) {
                    Log.e("wey", "onAdSourceBiddingFail")
                }

                override fun onAdSourceAttempt(atAdInfo: JPATAdInfo?) {
                    Log.e("wey", "onAdSourceAttempt")
                }

                override fun onFail(adError: JPAdError?) {
                    Log.e("wey", "onFail")
                    if (!isHasShow) {
                        xCallBack?.onFail(adError)
                    }
                }

                override fun onAdLoadFail(placementId: String?, adError: JPAdError?) {
                    Log.e("wey", "onAdLoadFail")
                    if (!isHasShow) {
                        // A load failure is reported to xCallBack as a close. The string template
                        // turns a null placementId into the text "null" for the info object.
                        xCallBack?.onAdClose(placementId, YATAdInfoFactory.create("${placementId}"))
                    }
                }
            })
            .builder()
            .load()
    } catch (e: Exception) {
    }

}
/**
 * Overload for a JPResultCallBack listener that forwards everything unchanged to showInterstitial.
 */
fun showInterstitialAll(activity: Activity,isClick: Boolean? = false, listener : JPResultCallBack? = null){
    showInterstitial(activity, isClick, listener);
}
/**
 * Wraps a GdCallBack so that only onAdClose reaches it; show and failure events are not forwarded.
 */
fun showInterstitialAll(activity: Activity,isClick: Boolean? = false, listener : GdCallBack? = null){
    showInterstitialAll(activity, isClick,object : JPResultCallBack{
        override fun onAdClose(placementId: String?, atAdInfo: JPATAdInfo?) {
            listener?.onAdClose(placementId, atAdInfo)
        }
    });
}
/**
 * Loads a native ad into viewGroup, picking in order a ready cached IN_NOW_SPEED_BANNER ad, then a
 * ready IN_DEEP_BANNER ad, then an uncached IN_NOW_SPEED_BANNER load. Before loading,
 * IN_DEEP_BANNER is preloaded whenever that position exists. adFinished runs only on close, and
 * noReview only when the gate is false and isGoAttribution is false.
 */
fun showXNAd(
    activity: Activity,
    viewGroup: ViewGroup,
    adFinished: () -> Unit = {},
    noReview: () -> Unit = {},
    isGoAttribution: Boolean? = true
) {
    AppLog.logTrace("showXNAd")

    if (isGoAttribution!! && !JPSky.getYIsShow()) {
        return
    }

    if (JPSky.getYIsShow()) {

        var adBean: JPBean? = null;
        val position =
            JPDetailHelper.findXBeanByPositionId(JPSky.decode(IN_NOW_SPEED_BANNER))
        if (position != null) {
            val isReady: Boolean = LuckHelper.apAdManagerLister()?.isAdReadyForNative(position.luckId, activity) == true
            if (isReady) {
                AppLog.logMessage("信息流有缓存" + "--" )
                adBean = JPBean(LuckTypeId.NATIVE, position.luckId)
            }
        }



        if (adBean == null) {
            val position =
                JPDetailHelper.findXBeanByPositionId(JPSky.decode(IN_DEEP_BANNER))
            if (position != null) {
                val isReady: Boolean = LuckHelper.apAdManagerLister()?.isAdReadyForNative(position.luckId, activity) == true
                if (isReady) {
                    AppLog.logMessage("信息流有缓存" + "--" )
                    adBean = JPBean(LuckTypeId.NATIVE, position.luckId)
                    val bean =
                        JPDetailHelper.findXBeanByPositionId(JPSky.decode(IN_NOW_SPEED_BANNER))
                    if (bean != null) {
                        val nativeNetMap : MutableMap<String, LuckTypeId>
                                = mutableMapOf(bean.luckId to LuckTypeId.NATIVE)
                        // The IN_NOW_SPEED_BANNER slot had no ready ad here, so it is preloaded
                        // for a later call.
                        preload(activity, nativeNetMap)
                    }
                }

            }
        }

        // 如果网络的也没有，就用旧的
        if (adBean == null) {

            val xBean =
                JPDetailHelper.findXBeanByPositionId(JPSky.decode(IN_NOW_SPEED_BANNER))
            adBean = xBean?.let {
                JPBean(LuckTypeId.NATIVE, it.luckId)
            }
        }
        // If IN_NOW_SPEED_BANNER has no position and no IN_DEEP_BANNER ad was ready, this returns
        // without calling adFinished or noReview.
        adBean ?: return


        val bean =
            JPDetailHelper.findXBeanByPositionId(JPSky.decode(IN_DEEP_BANNER))
        if (bean != null) {
            val nativeNetMap : MutableMap<String, LuckTypeId>
                    = mutableMapOf(bean.luckId to LuckTypeId.NATIVE)

            preload(activity, nativeNetMap)
        }

        AppLog.logTrace("showXNAd-----")
        LuckSource.Builder(activity, adBean)
            .setViewGroup(viewGroup)
            .setYResultCallBack(object : JPResultCallBack {
                override fun onAdClose(placementId: String?, atAdInfo: JPATAdInfo?) {
                    adFinished()
                }
            })
            .builder()
            .load()
    } else {
        noReview()
    }
}

/**
 * Fire-and-forget interstitial for IN_DEEP_VIDEO. It returns early when the gate is false, the
 * position is missing or its luckId is null. Its callback only logs, and exceptions from the build
 * or load are caught and dropped, so callers learn nothing of the outcome.
 */
fun showInterstitial(activity: Activity) {
    Log.e("wey", "showInterstitial()")
    if (!JPSky.getYIsShow()) {
        return
    }
    try {
        JPDetailHelper.findXBeanByPositionId(JPSky.decode(IN_DEEP_VIDEO)) ?: return
        val bean =
            JPDetailHelper.findXBeanByPositionId(JPSky.decode(IN_DEEP_VIDEO))
        bean?.luckId ?: return
        val xBean = JPDetailHelper.findXBeanByPositionId(JPSky.decode(IN_DEEP_VIDEO))




        LuckSource.Builder(activity, xBean?.luckId?.let {
            JPBean(LuckTypeId.INSERT, it)
        })
            .setYResultCallBack(object : JPResultCallBack {
                override fun onFail(adError: JPAdError?) {
                    Log.e("wey", "onFail")
                }

                override fun onAdLoadFail(placementId: String?, adError: JPAdError?) {
                    Log.e("wey", "onAdLoadFail")
                }

                override fun onAdLoadSuccess(luckId: String?) {
                    Log.e("wey", "onAdLoadSuccess")
                }

                override fun onAdSourceLoadFilled(atAdInfo: JPATAdInfo?) {
                    Log.e("wey", "onAdSourceLoadFilled")
                }

                override fun onAdSourceLoadFail(
                    atAdInfo: JPATAdInfo?,
                    adError: JPAdError?
                ) {
                    Log.e("wey", "onAdSourceLoadFail")
                }

                override fun onAdSourceBiddingFilled(atAdInfo: JPATAdInfo?) {
                    Log.e("wey", "onAdSourceBiddingFilled")
                }

                override fun onAdSourceBiddingAttempt(atAdInfo: JPATAdInfo?) {
                    Log.e("wey", "onAdSourceBiddingAttempt")
                }

                override fun onAdSourceBiddingFail(atAdInfo: JPATAdInfo?, adError: JPAdError?) {
                    Log.e("wey", "onAdSourceBiddingFail")
                }

                override fun onAdSourceAttempt(atAdInfo: JPATAdInfo?) {
                    Log.e("wey", "onAdSourceAttempt")
                }
            }).builder().load()
    } catch (e: Exception) {

    }

}

/**
 * A missing IN_DEEP_VIDEO position still produces a one-entry map, keyed by the "" fallback, which
 * is passed to preload.
 */
fun preloadInterstitial(context: Activity) {
    val map: MutableMap<String, LuckTypeId>
            = mutableMapOf((JPDetailHelper.findXBeanByPositionId(JPSky.decode(IN_DEEP_VIDEO))?.luckId ?: "")
        to LuckTypeId.INSERT)

    preload(context, map)
}

/**
 * Same shape as preloadInterstitial but typed REWARD for IN_WIFI_SPEED_TEST_BANNER, the position
 * that showAdvertisement loads.
 */
fun preloadReward(context: Activity) {
    val map: MutableMap<String, LuckTypeId>
            = mutableMapOf((JPDetailHelper.findXBeanByPositionId(JPSky.decode(IN_WIFI_SPEED_TEST_BANNER))?.luckId ?: "")
        to LuckTypeId.REWARD)

    preload(context, map)
}
/**
 * Collects up to six positions into one INSERT-typed map and preloads them in a single
 * LuckHelper.preloadAd call. Positions sharing a luckId collapse into one key.
 */
fun preload(context: Activity) {
    try {
            val map: MutableMap<String, LuckTypeId>
                    = mutableMapOf((JPDetailHelper.findXBeanByPositionId(JPSky.decode(IN_DEEP_VIDEO))?.luckId
                ?: "")
                to LuckTypeId.INSERT)

            if (JPDetailHelper.findXBeanByPositionId(JPSky.decode(IN_MAIN_XV)) != null) {
                map.put(JPDetailHelper.findXBeanByPositionId(JPSky.decode(IN_MAIN_XV))!!.luckId,LuckTypeId.INSERT)
            }
            if (JPDetailHelper.findXBeanByPositionId(JPSky.decode(IN_MAIN_XV_BACK)) != null) {
                map.put(JPDetailHelper.findXBeanByPositionId(JPSky.decode(IN_MAIN_XV_BACK))!!.luckId,LuckTypeId.INSERT)
            }
            // These three numeric positions are looked up as given, without JPSky.decode, unlike
            // the positions above.
            if (JPDetailHelper.findXBeanByPositionId(IN_DEEP_VIDEO_ALL) != null) {
                map.put(JPDetailHelper.findXBeanByPositionId(IN_DEEP_VIDEO_ALL)!!.luckId,LuckTypeId.INSERT)
            }
            if (JPDetailHelper.findXBeanByPositionId(IN_DEEP_VIDEO_ALL2) != null) {
                map[JPDetailHelper.findXBeanByPositionId(IN_DEEP_VIDEO_ALL2)!!.luckId] = LuckTypeId.INSERT
            }
            if (JPDetailHelper.findXBeanByPositionId(IN_DEEP_VIDEO_ALL3) != null) {
                map[JPDetailHelper.findXBeanByPositionId(IN_DEEP_VIDEO_ALL3)!!.luckId] = LuckTypeId.INSERT
            }


            // The empty object compiles only because JPResultCallBack's members have default
            // bodies, and preload results are not observed.
            LuckHelper.preloadAd(context, map, object : JPResultCallBack {})
    } catch (e: Exception) {
        e.printStackTrace()

    }


}
/**
 * Preloads whatever id map the caller supplies, and exceptions thrown by preloadAd are caught and
 * dropped.
 */
fun preload(context: Activity, idMap : Map<String, LuckTypeId>){
    try {
        LuckHelper.preloadAd(context, idMap, object : JPResultCallBack {})
    } catch (e: Exception) {
    }
}


/**
 * When the gate is true, makes viewGroup visible before loading a native ad into it. Otherwise the
 * container's visibility is left as is and nothing loads.
 */
fun setAdBanner(activity: Activity, viewGroup: ViewGroup ,  isShowAd: Boolean? = true, isGoAttribution: Boolean? = true){

    AppLog.logTrace("setAdBanner")
    if (JPSky.getYIsShow()) {
        viewGroup.visibility = View.VISIBLE
        showXNAd(activity, viewGroup, isGoAttribution = isGoAttribution)
    }
}



/**
 * 配置信息
 */
const val IN_SPLASH = "" // 开屏
/**
 * These position keys go through JPSky.decode before lookup, unlike the numeric ones below.
 */
const val IN_MAIN_XV = ""
const val IN_MAIN_XV_BACK = ""

const val IN_KEY_BATTERY_BANNER = "" // 手机电池banner
const val IN_KEY_BATTERY_VIDEO = "" // 手机电池插屏
const val IN_WIFI_SPEED_TEST_BANNER = "" // WiFi测网速banner
const val IN_WIFI_SPEED_TEST_VIDEO = ""//WiFi测网速插屏

const val IN_PHONE_COOLING_BANNER = ""//手机降温banner
const val IN_PHONE_COOLING_VIDEO = ""//手机降温插屏

const val IN_WIFI_RUBBING_NET_BANNER = ""//WiFi去除蹭网banner
const val IN_WIFI_RUBBING_NET_VIDEO = ""//WiFi去除蹭网插屏

const val IN_DEEP_BANNER = ""//深度清理banner
const val IN_DEEP_VIDEO = ""  //深度清理插屏

const val IN_NOW_SPEED_BANNER = ""  //即时网速banner
const val IN_NOW_SPEED_VIDEO = ""  //即时网速插屏

/**
 * Within this file, these are read only by preload(Activity), which passes them to
 * findXBeanByPositionId undecoded.
 */
const val IN_DEEP_VIDEO_ALL = "63"
const val IN_DEEP_VIDEO_ALL2 = "64"
const val IN_DEEP_VIDEO_ALL3 = "65"


/**
 * Formats completeCopy with goldAmount and returns the text with the start and exclusive end of
 * the first match of goldAmount. For example, "Win %s coins" with "20" gives ("Win 20 coins", 4,
 * 6). If the template already contains goldAmount before the slot, that earlier match is used.
 */
private fun countRenderTextIndex(goldAmount: String, completeCopy: String): Triple<String, Int, Int> {
        val renderText = String.format(completeCopy, goldAmount)
        val titleStartColorIndex = renderText.indexOf(goldAmount)
        val titleEndColorIndex = goldAmount.length + titleStartColorIndex
        return Triple(renderText, titleStartColorIndex, titleEndColorIndex)
}
