// Stands in for the unpublished debug-log facades AppLog (from 7 invented packages), DebugLog and
// sdk.core.lib.util.LogUtils (callers now import this one, the last two under their own names):
// each call writes one debug line to android.util.Log.
package sdk.core.util.log

import android.util.Log

object AppLog {
    private const val TAG = "AppLog"

    @JvmStatic
    fun log(msg: String?) = d(msg)

    @JvmStatic
    fun print(msg: String?) = d(msg)

    @JvmStatic
    fun logMessage(msg: String?) = d(msg)

    @JvmStatic
    fun logTrace(msg: String?) = d(msg)

    @JvmStatic
    fun trace(msg: String?) = d(msg)

    @JvmStatic
    fun info(msg: String?) {
        Log.i(TAG, msg.toString())
    }

    @JvmStatic
    fun logWithTag(tag: String, msg: String?) {
        Log.d(tag, msg.toString())
    }

    @JvmStatic
    fun d(msg: String?) {
        Log.d(TAG, msg.toString())
    }
}
