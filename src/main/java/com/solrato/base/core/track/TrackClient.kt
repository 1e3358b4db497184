/*
 * Routes analytics events to a write handler and starts uploads through a separate flush handler,
 * and keeps a local event cache that other classes in the module can reach. init must run first:
 * until then both handlers are null, so every event call and startFlush silently does nothing. The
 * five event methods differ only in the event type string they pass.
 */
package com.solrato.base.core.track

import android.content.Context
import com.solrato.base.core.track.handler.BaseFlushHandler
import com.solrato.base.core.track.handler.TrackWriteHandler
import com.solrato.base.core.utils.HandlerUtils
import org.json.JSONObject
import common.support.core.base.log.Logger

object TrackClient {
    val logger = Logger.getLogger("TrackClient")
    private var writeHandler: TrackWriteHandler? = null
    internal var cache: TrackLocalCache? = null
    private var flushHandler: BaseFlushHandler? = null
    var sessionId: String? = null

    /** 启动数据上报schedule **/
    fun startFlush(delay: Long = 500L) {
        flushHandler?.flush(delay)
    }

    /**
     * A second call replaces all three fields with new instances.
     */
    fun init(context: Context) {
        this.cache = TrackLocalCache(context)
        this.flushHandler = HandlerUtils.createHandler("flushHandler") { BaseFlushHandler(it) }
        this.writeHandler = HandlerUtils.createHandler("writeHandler") { TrackWriteHandler(it) }
    }

    fun click(eventCd: String, json: JSONObject) {
        this.writeHandler?.track(eventCd, "click", json)
    }

    fun iaa(eventCd: String, json: JSONObject) {
        this.writeHandler?.track(eventCd, "iaa", json)
    }

    fun iap(eventCd: String, json: JSONObject) {
        this.writeHandler?.track(eventCd, "iap", json)
    }

    fun ubh(eventCd: String, json: JSONObject) {
        this.writeHandler?.track(eventCd, "ubh", json)
    }

    fun view(eventCd: String, json: JSONObject) {
        this.writeHandler?.track(eventCd, "view", json)
    }

    data class TrackData(
        val uuid: String,
        val eventCd: String,
        val eventType: String,
        val data: JSONObject,
        val ts: Long,
    ) {
        /**
         * Declared in the body, so id is not part of equals, hashCode, copy or toString and starts
         * null on every instance.
         */
        var id: Long? = null
    }
}
