/*
 * Small helpers around JSONObject and config fetching. The JSON helpers write only non-empty
 * values and copy top-level keys into a map, and the config wrapper runs its callback once the
 * fetch ends, whatever the outcome.
 */
package com.solrato.base.ext

import android.util.Log

import com.solrato.base.data.JPLuck

import org.json.JSONObject

import sdk.core.lib.ConfigManager
import sdk.core.lib.callback.LuckConfCallback



fun JSONObject.putOptNonEmpty(key: String, value: Any?){
    value ?: return
    // Only empty strings are skipped here; empty JSON objects, zero and false are still put.
    if (value is String && value.isEmpty()) return
    put(key, value)
}

fun JSONObject.toMap(): HashMap<String, Any> {
    return HashMap<String, Any>().apply {
        keys().forEach { key ->
            this[key] = this@toMap.get(key)
        }
    }
}

/**
 * The block runs on both success and error, so callers cannot tell which happened, and the fetched
 * conf is discarded.
 */
fun getAllConfig(timeout: Long = 10000, block: () -> Unit) {
    ConfigManager.getInstance().fetchConfig(-1, object : LuckConfCallback {
        override fun success(conf: JPLuck.LuckConf) {
            block.invoke()
        }

        override fun error() {
            block.invoke()
            Log.e("wey", "getConfig error")
        }

    }, timeout)
}

fun getAllConfig(block: () -> Unit) {
    getAllConfig(10000, block)
}
