package com.dalvitec.acndab.ads.listener

import com.solrato.base.core.track.TrackClient
import org.json.JSONObject

/** Counts an ad event (show, click) in the ad layer's analytics, with the page it happened on. */
internal fun trackAd(event: String, luckId: String, luckTypeId: Int, status: Int, page: Class<*>) {
    TrackClient.iaa(event, JSONObject().put("luck_id", luckId).put("luck_type", luckTypeId)
        .put("status", status).put("page", page.simpleName))
}
