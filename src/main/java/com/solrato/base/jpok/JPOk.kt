/*
 * This singleton runs the app's startup network checks, each in its own new coroutine scope, with
 * most results delivered to callbacks on the main thread. A region check first waits for a
 * register id by polling (initFid), then answers from a cached MMKV flag ("1" or "0"), or from the
 * server when nothing is cached yet (loadIpRegion, getIpRegionHttp). Token and track-tag fetches
 * are single requests. The luck config path goes loadLuck, then loadLuckInternal, then
 * refreshLuck, then loadLuckApi: it retries with random delays until a timeout, and JPLuck decides
 * whether a refresh is needed and holds the updated config.
 */
package com.solrato.base.jpok

import android.os.SystemClock
import android.text.TextUtils

import com.google.gson.Gson
import com.solrato.base.Analytics
import com.solrato.base.JPSky
import com.solrato.base.core.AppMeta
import com.solrato.base.data.JPConfig
import com.solrato.base.data.JPLuck
import com.solrato.base.data.TokenBean
import com.solrato.base.data.makemoneybean.IpRegion
import com.solrato.base.ext.decode
import com.solrato.base.ext.toObject
import com.solrato.base.jpapi.JPRetrofitClient
import com.solrato.base.jputs.JPMmkvUtils
import com.solrato.base.mode.YLuckRelevantEntry

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import lib.core.common.app.AppHolder
import support.sdk.common.callback.AdPlanCallback
import support.sdk.common.callback.LoadLuckCallback
import support.sdk.common.callback.RegionCallback
import support.sdk.common.callback.TokenCallback
import support.sdk.common.callback.TrackTagsCallback
import common.support.core.base.log.Logger
import sdk.core.util.log.AppLog
import sdk.lib.common.util.DeviceInfo as DeviceUtils
import support.sdk.common.util.NetworkUtils

object JPOk {

    val logger: Logger = Logger.getLogger("LuckLoader")
    /**
     * Seeded from uptime and used only to pick the random delay between luck retries in
     * loadLuckInternal.
     */
    private val random = Random(SystemClock.uptimeMillis())


    /**
     * 获取ipRegion
     */
    fun getIpRegion(callback: RegionCallback) {
        // Starts register-id polling at attempt 0; the callback fires once that id exists or once
        // polling gives up.
        initFid(0, callback)
    }


    /**
     * 获取ipRegion方法
     */
    internal fun loadIpRegion(callback: RegionCallback?){
        // The cached value has three states: empty means the server is asked, "1" reports true,
        // and any other stored value (such as "0") reports false.
        if (TextUtils.isEmpty(JPMmkvUtils.getString("base_ip_region", ""))){
            AppLog.d("wey= KEY_IP_REGION1" + JPMmkvUtils.getString("base_ip_region", ""))
            getIpRegionHttp(callback)
        } else if ("1" == JPMmkvUtils.getString("base_ip_region", "1")){
            AppLog.d("wey= KEY_IP_REGION" + JPMmkvUtils.getString("base_ip_region", ""))
            callback?.onResult(true)
        } else {
            callback?.onResult(false)
        }
    }

    /**
     * 上传地区信息
     * @param callback RegionCallback?
     */
    private fun getIpRegionHttp(callback: RegionCallback?) {
        // The app version has its dots removed before sending, so "1.2.3" becomes "123".
        val ipMap = HashMap<String, Any>()
        ipMap["appSource"] = JPSky.getAppSource()
        ipMap["fid"] = JPSky.getRegisterId()
        ipMap["channel"] = JPSky.getCnl()
        //app版本号
        ipMap["appVersion"] = JPSky.getVersion().replace(".", "")
        //wifi状态
        ipMap["wifi"] = NetworkUtils.getWifiState(AppHolder.context)
        // The coroutine is launched on Main so callbacks run on the main thread, while the request
        // itself runs on IO.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val data = withContext(Dispatchers.IO) {
                    JPRetrofitClient.getClient(com.solrato.base.jpapi.DomainType.NORMAL.value)
                        .getService().getIpRegion(ipMap)
                }
                // A null payload or any exception reports true and stores nothing, so the next
                // loadIpRegion call asks the server again.
                val ipRegion: IpRegion? = data.apiData()
                if (ipRegion != null ){
                    if (ipRegion.getFlag()){
                        JPMmkvUtils.set("base_ip_region", "1")
                        callback?.onResult(true)
                    }else{
                        JPMmkvUtils.set("base_ip_region", "0")
                        callback?.onResult(false)
                    }
                    // The server timestamp is saved only when a payload arrived, alongside the
                    // region flag.
                    JPMmkvUtils.set("register_fid_time", ipRegion.getTs())
                }else{
                    callback?.onResult(true)
                }
            } catch (e: Exception) {
                callback?.onResult(true)
            }
        }
    }

    /**
     * Polls every 100 ms, launching a new coroutine for each attempt; with no register id after
     * attempt 30 (about 3 s), it reports true at once. After a further 5 s it checks the region
     * again with no callback, so that result can still be cached for later calls.
     */
    internal fun initFid(attempt:Int, callback: RegionCallback) {
        CoroutineScope(Dispatchers.Main).launch {
            if (!TextUtils.isEmpty(JPSky.getRegisterId())) {
                loadIpRegion(callback)
                return@launch
            }
            AppLog.d("initFid" + attempt + JPSky.getRegisterId())
            if (attempt >= 30){
                callback.onResult(true)
                delay(5000)
                loadIpRegion(null)
                return@launch
            }
            delay(100)
            initFid(attempt + 1,callback)
        }
    }

    /**
     * 获取归因结果
     */
    fun isAdPlan(callback: AdPlanCallback, index: Int) {
        // planNumber counts polls, one per second; polling stops silently at 180, roughly three
        // minutes after the first call.
        val planNumber = index + 1
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (planNumber >= 180) return@launch
                // attribution is available: the exception ends polling via the catch below
                if (AppMeta.attribution()) throw NullPointerException()
                AppLog.d("没有拿到归因结果 $planNumber")
                delay(1000)
                isAdPlan(callback, planNumber)
            } catch (_: Exception) {
            }
        }
    }

    fun getToken(callback: TokenCallback) {
        // Without a register id, this returns before any request and leaves the callback uncalled.
        if (JPSky.getRegisterId().isNullOrEmpty()) {
            AppLog.d("无效fid")
            return
        }
        val tokenMap = HashMap<String, Any>()
        tokenMap["fingerprint"] = JPSky.getFingerprint()
        tokenMap["deviceId"] = DeviceUtils.getUniqueDeviceId()
        tokenMap["oaid"] = JPSky.getOaid()
        tokenMap["fid"] = JPSky.getRegisterId()
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val data = withContext(Dispatchers.IO) {
                    JPRetrofitClient.getClient(com.solrato.base.jpapi.DomainType.NORMAL.value)
                        .getService().fetchToken(tokenMap)
                }
                // A null payload and any thrown exception both end in error(), so onToken only
                // ever receives a non-null bean.
                val tokenBean: TokenBean? = data.apiData()
                if (tokenBean != null ){
                    callback.onToken(tokenBean)
                }else{
                    callback.error()
                }
            } catch (e: Exception) {
                callback.error()
            }
        }
    }

    fun getTrackTags(callback: TrackTagsCallback) {
        // LinkedHashMap keeps the two fields in insertion order in the request.
        val tagMap = LinkedHashMap<String, Any>()
        tagMap["app_source"] = JPConfig.getAppSource()
        tagMap["fid"] = JPSky.getRegisterId()
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val apiResult = withContext(Dispatchers.IO) {
                    JPRetrofitClient.getClient(com.solrato.base.jpapi.DomainType.NORMAL.value)
                        .getService().getTrackTags(tagMap)
                }
                // A 200 response with no data yields onTags(null) rather than an error. Otherwise
                // the payload is serialized back to JSON with Gson so it can be handed over as a
                // JSONObject.
                if (apiResult.getCode() == 200) {
                    if (apiResult.apiData() != null) {
                        val json = Gson().toJson(apiResult.apiData())
                        callback.onTags(JSONObject(json))
                    } else {
                        callback.onTags(null)
                    }
                } else {
                    callback.error(apiResult.getMessage())
                }
            } catch (e: Exception) {
                AppLog.d(e.message)
                callback.error(e.toString())
            }
        }
    }

    suspend fun refreshLuck(
        appSource: String,
        appVersion: String,
        channel: String,
        force: Boolean = false
    ): JPLuck.LuckConf {
        // Unless forced, the stored config is returned without a request whenever JPLuck reports
        // that no refresh is required; loadLuckInternal never passes force, so it gets this
        // shortcut.
        if (!force && !JPLuck.refreshRequired()) {
            logger.warn("load luck update not required")
            return JPLuck.getConf()
        }

        val versionCode = appVersion.replace(".", "")
        // loadLuckApi is tried twice with identical arguments; if the second attempt also fails,
        // its exception goes to the caller, where loadLuckInternal handles it.
        val luckDecodeString = try {
            loadLuckApi(appSource, versionCode, channel)
        } catch (e: Throwable) {
            logger.warn("load luck from backup failed", e)
            try {
                loadLuckApi(appSource, versionCode, channel)
            } catch (e: Throwable) {
                logger.warn("load luck from api failed", e)
                throw e
            }
        }

        // The decoded string is parsed into YLuckRelevantEntry, and JPLuck.update's return value
        // becomes the result.
        return JPLuck.update(luckDecodeString.toObject(YLuckRelevantEntry::class.java))
    }

    /**
     * Records app start and sends the region request directly, skipping the cache check; the
     * result is still stored in MMKV, but the callback only logs it.
     */
    fun upLoadMsg() {
        Analytics.startApp()
        getIpRegionHttp(object : RegionCallback {
            override fun onResult(result: Boolean) {
                AppLog.d("xEight:getIpRegionHttp=$result")
            }
        })
    }


    /**
     * The start time is captured once here, so the timeout spans all retries rather than each one.
     */
    fun loadLuck(
        appSource: String,
        appVersion: String,
        channel: String,
        callback: LoadLuckCallback,
        timeoutMills: Long = 5000L,
        executorFlag: Int = -1,
        retry: Int = 0
    ) {
        loadLuckInternal(
            appSource,
            appVersion,
            channel,
            callback,
            SystemClock.uptimeMillis(),
            timeoutMills,
            executorFlag,
            retry
        )
    }

    /**
     * On failure, if more than timeout ms have passed since startTs, error() is called on Main;
     * otherwise it waits and relaunches with retry + 1, which only appears in logs. For example,
     * with timeout 5000, a failure at 400 ms waits about 2 s and retries, while a failure at 5200
     * ms reports error.
     */
    internal fun loadLuckInternal(
        appSource: String,
        appVersion: String,
        channel: String,
        callback: LoadLuckCallback,
        startTs: Long,
        timeout: Long = 5000L,
        executorFlags: Int = -1,
        retry: Int = 0
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val luckConf = refreshLuck(appSource, appVersion, channel)

                withContext(Dispatchers.Main) {
                    callback.success(luckConf)
                }
            } catch (e: Exception) {
                if (SystemClock.uptimeMillis() - startTs > timeout) {
                    logger.info("failed load luck and timeout:$timeout call error", e)
                    withContext(Dispatchers.Main) {
                        callback.error()
                    }
                } else {
                    // The upper bound is exclusive, so delays fall between 1000 and 2999 ms.
                    val delayMills = random.nextLong(1000, 3000)
                    logger.info("failed load luck delay:$delayMills for next retry:$retry", e)
                    delay(delayMills)
                    loadLuckInternal(
                        appSource, appVersion,
                        channel, callback,
                        startTs,
                        timeout, executorFlags, retry + 1
                    )
                }
            }
        }
    }

    /**
     * This has no dispatcher switch of its own, so the request runs on the calling coroutine's
     * dispatcher, which is IO when reached from loadLuckInternal.
     */
    private suspend fun loadLuckApi(
        appSource: String,
        appVersion: String,
        channel: String
    ): String {
        val apiResult = JPRetrofitClient
            .getClient(com.solrato.base.jpapi.DomainType.NORMAL.value)
            .getService().luckLoad(HashMap<String, Any?>().apply {
                this["channel"] = channel
                this["appSource"] = appSource
                this["appVersion"] = appVersion
            })
        // A null or non-String payload makes this cast throw, and refreshLuck counts that as a
        // failed attempt.
        val response = apiResult.apiData() as String
        logger.info("load luck from api success")
        // The payload goes through the decode extension before refreshLuck parses it.
        return response.decode()
    }
}
