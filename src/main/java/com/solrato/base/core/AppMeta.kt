package com.solrato.base.core

import android.os.Build
import com.solrato.base.core.id.AttributionGetter
import com.solrato.base.core.id.FingerprintGetter
import com.solrato.base.core.id.MacGetter
import com.solrato.base.core.utils.GUtils
import com.solrato.base.data.JPConfig

/**
 * What the ad layer tells the backend about the install and the device.
 */
object AppMeta {
    /** The attribution the backend gave the install: the platform that brought it, and when. */
    class Attribution(val platform: String = "", val ts: Long = 0) {
        fun attribution() = platform.isNotEmpty()
    }

    val attribution: Attribution
        get() = AttributionGetter.cached()?.let { GUtils.parse(it, Attribution::class.java) } ?: Attribution()

    fun attribution(): Boolean = attribution.attribution()

    /** Ids only some devices or SDKs give; set by the app when it has them. */
    var oaid: String? = null
    var azid: String? = null
    var imei: String? = null

    val mac: String? get() = MacGetter.cached()
    val ua: String? get() = System.getProperty("http.agent")
    val brand: String get() = Build.BRAND
    val model: String get() = Build.MODEL
    val fingerprint: String? get() = FingerprintGetter.cached()
    val appSource: String get() = JPConfig.getAppSource()
    val channel: String get() = JPConfig.getChannel()
    val appVer: String get() = JPConfig.getVersion()
}
