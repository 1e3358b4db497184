package com.solrato.base.data

import com.solrato.base.Analytics
import com.solrato.base.core.AppMeta
import com.solrato.base.core.CoreSDK
import com.solrato.base.core.callback.IdCallback
import com.solrato.base.core.callback.IdType
import com.solrato.base.core.id.AttributionGetter
import com.solrato.base.core.id.FIDGetter
import com.solrato.base.core.id.FingerprintGetter
import com.solrato.base.ext.XCallback
import com.solrato.base.jpapi.JPApiConstants
import com.solrato.base.jpok.JPOk
import com.solrato.base.jputs.JPMmkvUtils
import com.solrato.base.mode.JPBean
import com.solrato.base.mode.JPConfigs
import lib.core.common.callback.AdPlanCallback
import sdk.lib.common.crypto.Digest
import sdk.lib.common.util.DeviceInfo

/**
 * The ad layer's settings and ids. The app's source, channel, version and environment are kept
 * under the keys JPSky.reqYSwitch writes; the ad switch and positions come from the loaded ad
 * configuration (JPLuck).
 */
object JPConfig {

    @JvmStatic
    fun setConfig(config: JPConfigs, callback: XCallback) {
        JPMmkvUtils.set("app_env", config.env)
        JPMmkvUtils.set("app_source", config.appSource)
        JPMmkvUtils.set("app_channel", config.channel)
        JPMmkvUtils.set("app_version", config.version)
        JPMmkvUtils.set("log_debug", config.logDebug)
        callback.onResult()
    }

    @JvmStatic
    fun getAppSource(): String = JPMmkvUtils.getString("app_source", "")

    @JvmStatic
    fun getChannel(): String = JPMmkvUtils.getString("app_channel", "")

    @JvmStatic
    fun getVersion(): String = JPMmkvUtils.getString("app_version", "")

    @JvmStatic
    fun getEnv(): Int = JPMmkvUtils.getInt("app_env", JPApiConstants.PROD)

    @JvmStatic
    fun isLogDebug(): Boolean = JPMmkvUtils.getBoolean("log_debug", false)

    @JvmStatic
    fun getPackage(): String = CoreSDK.app.packageName

    /** The ad switch: on only when the loaded ad configuration turns it on. */
    @JvmStatic
    fun getIsShow(): Boolean = JPLuck.getConf().isShow

    @JvmStatic
    fun findXBeanByPositionId(positionId: String?): JPBean? = JPDetailHelper.findXBeanByPositionId(positionId)

    /**
     * The install's register id (FID) once the backend gave one; until then the device's own id
     * stands in, so the id is never empty.
     */
    @JvmStatic
    fun getRegisterId(): String = FIDGetter.cached() ?: DeviceInfo.getUniqueDeviceId()

    @JvmStatic
    fun getUserId(): String = JPMmkvUtils.getString("user_id", "")

    @JvmStatic
    fun setUid(userId: String) = JPMmkvUtils.set("user_id", userId)

    @JvmStatic
    fun getOAID(): String = AppMeta.oaid ?: ""

    @JvmStatic
    fun getFingerprint(): String = FingerprintGetter.cached() ?: ""

    @JvmStatic
    fun getImeiMd5(): String = AppMeta.imei?.let { Digest.digest(it) } ?: ""

    @JvmStatic
    fun getAdXId(): String = AppMeta.azid ?: ""

    /** The attribution the backend gave this install ("" before it answered). */
    @JvmStatic
    fun getAdPlay(): String = AttributionGetter.cached() ?: ""

    /** Asks the backend for this install's attribution (once it is known it is kept). */
    @JvmStatic
    fun initAdPlay() {
        AttributionGetter.getId(object : IdCallback {
            override fun onId(id: String?, type: IdType) {}
        })
    }

    @JvmStatic
    fun isAdPlan(callback: AdPlanCallback) = JPOk.isAdPlan(callback, 0)

    /** True when the backend put this install on its blacklist (no ads are loaded then). */
    @JvmStatic
    fun checkRisk(): Boolean = JPMmkvUtils.getBoolean("blackList", false)

    /** Reports a blacklisted install to analytics. */
    @JvmStatic
    fun initRisk() {
        if (checkRisk()) Analytics.trackRiskDetector("blackList")
    }
}
