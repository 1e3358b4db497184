/*
 * Sends the app-start track event once a register id exists, waiting two seconds and calling
 * startApp again while the id is still empty.
 */
package com.solrato.base.jpbase

import com.solrato.base.JPSky
import com.solrato.base.core.track.TrackClient
import com.solrato.base.jpbuts.StringUtils

import kotlinx.coroutines.delay

import org.json.JSONException
import org.json.JSONObject

import sdk.core.lib.AppState

internal suspend fun JinpingAnalytics.startAppAfterDelay() {
    // A JSONException from the track call is swallowed, so startAppTracked stays false and a later
    // run can send the event again.
    try {
        if (!StringUtils.isEmpty(JPSky.getRegisterId())) {
            // The AppState flag keeps event 100000 from being sent twice for the same AppState.
            if (!AppState.getInstance().startAppTracked) {
                TrackClient.ubh("100000", JSONObject())
                AppState.getInstance().startAppTracked = true
            }
            return
        }
        // no register id yet: wait and try again
        delay(2 * 1000)
        startApp()
    } catch (e: JSONException) {
        // ignored
    }

}
