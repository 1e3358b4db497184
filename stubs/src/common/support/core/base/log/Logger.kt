// Stands in for the unpublished tagged logger Logger.getLogger(tag) (5 invented packages; callers now
// import this one): info/debug/warn/error with slf4j-style "{}" placeholders and an optional trailing
// Throwable, written to android.util.Log under the tag.
package common.support.core.base.log

import android.util.Log

class Logger private constructor(private val tag: String) {

    fun debug(msg: String, vararg args: Any?) = write(Log.DEBUG, msg, args)
    fun info(msg: String, vararg args: Any?) = write(Log.INFO, msg, args)
    fun warn(msg: String, vararg args: Any?) = write(Log.WARN, msg, args)
    fun error(msg: String, vararg args: Any?) = write(Log.ERROR, msg, args)

    private fun write(priority: Int, msg: String, args: Array<out Any?>) {
        val error = args.lastOrNull() as? Throwable
        val values = if (error != null) args.dropLast(1) else args.toList()
        val text = StringBuilder()
        var from = 0
        for (value in values) {
            val at = msg.indexOf("{}", from)
            if (at < 0) break
            text.append(msg, from, at).append(value)
            from = at + 2
        }
        text.append(msg, from, msg.length)
        if (error != null) text.append('\n').append(Log.getStackTraceString(error))
        Log.println(priority, tag, text.toString())
    }

    companion object {
        @JvmStatic
        fun getLogger(tag: String): Logger = Logger(tag)
    }
}
