/*
 * Thin facade over JinpingAnalytics. initSdk resolves the logging host and starts the analytics
 * SDK, and the remaining methods each forward one event with their arguments unchanged. The
 * two-argument initSdk first writes the unit value to MMKV and then runs the plain initialization,
 * so the value is already stored when JinpingAnalytics.init runs. Event methods declare
 * JSONException so that Java callers are made to catch or declare it.
 */
package com.solrato.base

import android.content.Context

import com.solrato.base.jpapi.DomainType
import com.solrato.base.jpapi.JPApiConstants
import com.solrato.base.jpbase.JinpingAnalytics
import com.solrato.base.jputs.JPMmkvUtils
import com.solrato.base.mode.GamePass
import com.solrato.base.mode.JPConsumption
import com.solrato.base.mode.UnitType
import com.solrato.base.mode.UserCashOut
import com.solrato.base.mode.YRejlxkc

import org.json.JSONException

import sdk.core.util.log.AppLog

object Analytics {

    fun initSdk(context: Context) {
        AppLog.log("数据埋点开始初始化")
        // The host comes from the LOG domain entry of JPApiConstants. It is logged after init, so
        // the chosen endpoint appears in the log.
        val host = JPApiConstants.getHost(DomainType.LOG.value)
        JinpingAnalytics.init(context, host)
        AppLog.log("数据埋点初始化成功 $host")
    }


    fun initSdk(context: Context, unit: UnitType?) {
        // A null unit stores 0 under the same key, overwriting any value an earlier call saved.
        unit?.let {
            JPMmkvUtils.set("analytice_unit", it.unit)
        } ?: run {
            JPMmkvUtils.set("analytice_unit", 0)
        }
        // Runs after the write, so the stored unit key is already current when the SDK starts.
        initSdk(context)
    }


    @Throws(JSONException::class)
    fun login(register_time: String, phone: String, email: String?) {
        JinpingAnalytics.login(register_time, phone, email)
    }

    @Throws(JSONException::class)
    fun trackRiskDetector(riskDetector: String) {
        JinpingAnalytics.trackRiskDetector(riskDetector)
    }


    @Throws(JSONException::class)
    fun user_bind_wechat(open_id: String, unionid: String) {
        JinpingAnalytics.bindWechat(open_id, unionid)
    }


    fun appEnd() {
    }


    fun startApp() {
        JinpingAnalytics.startApp()
    }

    @Throws(JSONException::class)
    fun tracConsumption(consumption: JPConsumption) {
        JinpingAnalytics.tracConsumption(consumption)
    }


    @Throws(JSONException::class)
    fun userCashOut(userCashOut: UserCashOut) {
        JinpingAnalytics.userCashOut(userCashOut)
    }

    @Throws(JSONException::class)
    fun gamePass(gamePass: GamePass) {
        JinpingAnalytics.gamePass(gamePass)
    }

    @Throws(JSONException::class)
    fun trackRejlxkc(yRejlxkc: YRejlxkc) {
        JinpingAnalytics.trackRejlxkc(yRejlxkc)
    }

    @Throws(JSONException::class)
    fun tracPageShow(page: String) {
        JinpingAnalytics.tracPageShow(page)
    }

    @Throws(JSONException::class)
    fun trackPermission(trackPermission: String) {
        JinpingAnalytics.trackPermission(trackPermission)
    }

    @Throws(JSONException::class)
    fun tracPageViewShow(page: String, view: String) {
        JinpingAnalytics.tracPageViewShow(page, view)
    }


    @Throws(JSONException::class)
    fun tracPageViewClick(page: String, view: String, subView: String) {
        JinpingAnalytics.tracPageViewClick(page, view, subView)
    }

}
