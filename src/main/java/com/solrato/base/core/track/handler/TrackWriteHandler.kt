package com.solrato.base.core.track.handler

import android.os.Handler
import android.os.Looper
import com.solrato.base.core.track.TrackClient
import org.json.JSONObject
import java.util.UUID

/** Writes analytics events to the local cache, off the caller's thread. */
class TrackWriteHandler(looper: Looper) : Handler(looper) {
    fun track(eventCd: String, eventType: String, json: JSONObject) {
        val data = TrackClient.TrackData(UUID.randomUUID().toString(), eventCd, eventType, json, System.currentTimeMillis())
        post { TrackClient.cache?.add(data) }
    }
}
