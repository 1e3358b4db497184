/*
 * Gathers device, app and install details into a JSON object, converts it to a map and hands it to
 * fidRegisterTask on an IO coroutine, passing the callback along for the result.
 */
package com.solrato.base.core.id

import android.os.Build
import android.os.SystemClock
import com.solrato.base.core.AppMeta
import com.solrato.base.core.CacheIdGetter
import com.solrato.base.core.CoreSDK
import com.solrato.base.core.callback.IdCallback
import com.solrato.base.core.callback.IdType
import com.solrato.base.ext.toMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.util.common.tools.AppInfo
import kotlin.random.Random

internal object FIDGetter : CacheIdGetter(IdType.FID) {
    internal val random = Random(SystemClock.uptimeMillis())

    /**
     * Returns at once; the registration runs in a new IO scope.
     */
    internal fun register(params: HashMap<String, Any>, callback: IdCallback) {
        CoroutineScope(Dispatchers.IO).launch { fidRegisterTask(params, callback) }
    }

    override fun getIdInternal(callback: IdCallback) {
        // putOpt skips entries whose value is null, so an unset AppMeta field is left out of the
        // request rather than sent as null.
        val params = JSONObject()
        params.putOpt("oaid", AppMeta.oaid)
        params.putOpt("azid", AppMeta.azid)
        params.putOpt("imei", AppMeta.imei)
        params.putOpt("mac", AppMeta.mac)
        params.putOpt("ua", AppMeta.ua)
        params.putOpt("brand", AppMeta.brand)
        params.putOpt("model", AppMeta.model)
        params.putOpt("type", "android")
        params.putOpt("fingerprint", AppMeta.fingerprint)
        params.putOpt("app_source", AppMeta.appSource)
        params.putOpt("channel", AppMeta.channel)
        params.putOpt("app_ver", AppMeta.appVer)
        // Sent as the numeric API level, not a release name.
        params.putOpt("os_ver", Build.VERSION.SDK_INT)
        params.putOpt("pkg", CoreSDK.app.packageName)
        val piPkgInfo = AppInfo.packageInfo()
        // Install and update times are sent only when package info is available; otherwise both
        // keys are absent.
        if (piPkgInfo != null) {
            params.putOpt("install_ts", piPkgInfo.firstInstallTime)
            params.putOpt("latest_update_ts", piPkgInfo.lastUpdateTime)
        }
        this.register(params.toMap(), callback)
    }
}
