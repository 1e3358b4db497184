/*
 * Turns the ad layer's analytics calls into TrackClient events. init sets TrackClient up with the
 * context and starts its upload. Most other methods build a JSON payload and hand it to one of
 * TrackClient's event kinds (ubh, iaa, iap, view, click) under a fixed event name. startApp
 * instead launches startAppAfterDelay in the background.
 */
package com.solrato.base.jpbase

import android.content.Context
import com.solrato.base.core.track.TrackClient
import com.solrato.base.mode.GamePass
import com.solrato.base.mode.JPConsumption
import com.solrato.base.mode.UserCashOut
import com.solrato.base.mode.YRejlxkc
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The ad layer's analytics: each call becomes an event in TrackClient, which uploads them.
 */
object JinpingAnalytics {

    /** Starts the event cache and its upload to the log host. */
    fun init(context: Context, host: String) {
        // The client gets the context first, and startFlush then starts sending what the client
        // holds.
        TrackClient.init(context)
        TrackClient.startFlush()
    }

    /** Sends the start event (once the install has a register id). */
    fun startApp() {
        // A new scope on the IO dispatcher lets the caller return at once. The scope has no parent
        // job, so nothing cancels this launch when a screen or the caller goes away.
        CoroutineScope(Dispatchers.IO).launch { startAppAfterDelay() }
    }

    /**
     * putOpt adds nothing when email is null, so the event then carries only register_time and
     * phone.
     */
    fun login(registerTime: String, phone: String, email: String?) =
        TrackClient.ubh("login", JSONObject().put("register_time", registerTime).put("phone", phone).putOpt("email", email))

    fun trackRiskDetector(riskDetector: String) =
        TrackClient.ubh("risk_detector", JSONObject().put("risk_detector", riskDetector))

    fun bindWechat(openId: String, unionId: String) =
        TrackClient.ubh("bind_wechat", JSONObject().put("open_id", openId).put("unionid", unionId))

    /**
     * The event classes are JSONObjects already, so they go to TrackClient as payloads with no
     * conversion.
     */
    fun tracConsumption(consumption: JPConsumption) = TrackClient.iaa("consumption", consumption)

    fun userCashOut(userCashOut: UserCashOut) = TrackClient.iap("cash_out", userCashOut)

    fun gamePass(gamePass: GamePass) = TrackClient.ubh("game_pass", gamePass)

    fun trackRejlxkc(yRejlxkc: YRejlxkc) = TrackClient.ubh("rejlxkc", yRejlxkc)

    fun tracPageShow(page: String) = TrackClient.view("page_show", JSONObject().put("page", page))

    fun trackPermission(permission: String) =
        TrackClient.ubh("permission", JSONObject().put("permission", permission))

    fun tracPageViewShow(page: String, view: String) =
        TrackClient.view("page_view_show", JSONObject().put("page", page).put("view", view))

    /**
     * For example, page "home", view "tools" and subView "scan" give
     * {"page":"home","view":"tools","sub_view":"scan"}.
     */
    fun tracPageViewClick(page: String, view: String, subView: String) =
        TrackClient.click("page_view_click", JSONObject().put("page", page).put("view", view).put("sub_view", subView))
}
