package com.solrato.base.core.track.handler

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.solrato.base.core.track.TrackClient
import com.solrato.base.jpapi.DomainType
import com.solrato.base.jpapi.JPRetrofitClient
import kotlinx.coroutines.runBlocking

/**
 * Uploads the cached analytics events in batches of 50 to the log host; uploaded ones are removed
 * from the cache. A failed upload is tried again at the next flush.
 */
class BaseFlushHandler(looper: Looper) : Handler(looper) {
    fun flush(delay: Long) {
        removeMessages(FLUSH)
        sendEmptyMessageDelayed(FLUSH, delay)
    }

    override fun handleMessage(msg: Message) {
        val cache = TrackClient.cache ?: return
        val batch = cache.oldest(50)
        if (batch.isEmpty()) return
        val events = batch.map {
            mapOf("uuid" to it.uuid, "event_cd" to it.eventCd, "event_type" to it.eventType,
                "data" to it.data.toString(), "ts" to it.ts, "session_id" to TrackClient.sessionId)
        }
        try {
            val result = runBlocking { JPRetrofitClient.getClient(DomainType.LOG.value).getService().track(events) }
            if (result.getCode() == 200) cache.remove(batch.mapNotNull { it.id })
        } catch (e: Exception) {
            TrackClient.logger.warn("track upload failed: $e")
        }
    }

    private companion object {
        const val FLUSH = 1
    }
}
