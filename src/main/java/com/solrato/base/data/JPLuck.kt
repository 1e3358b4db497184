package com.solrato.base.data

import com.google.gson.Gson
import com.solrato.base.jputs.JPMmkvUtils
import com.solrato.base.mode.ChannelSwitch
import com.solrato.base.mode.JPBean
import com.solrato.base.mode.YLuckRelevantEntry

/**
 * The ad configuration last loaded from the backend, kept in storage between starts. Without one,
 * ads are off and no position is known.
 */
object JPLuck {
    private const val KEY_CONF = "luck_conf"
    private const val KEY_CONF_TIME = "luck_conf_time"
    private const val KEY_FIRST_DAY = "luck_first_day"
    private const val REFRESH_MILLIS = 60 * 60 * 1000L
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    class LuckConf(private val entry: YLuckRelevantEntry) {
        val isShow get() = entry.isShow
        fun getChannelSwitch(): ChannelSwitch = entry.channelSwitch
        fun findPosition(positionId: String): JPBean? = entry.positions[positionId]
    }

    private var conf: LuckConf? = null

    @JvmStatic
    fun getConf(): LuckConf {
        conf?.let { return it }
        val stored = JPMmkvUtils.getString(KEY_CONF, "")
        val entry = if (stored.isEmpty()) null else Gson().fromJson(stored, YLuckRelevantEntry::class.java)
        return LuckConf(entry ?: YLuckRelevantEntry()).also { conf = it }
    }

    /** True when no configuration was loaded in the last hour. */
    @JvmStatic
    fun refreshRequired(): Boolean =
        System.currentTimeMillis() - storedTime(KEY_CONF_TIME) > REFRESH_MILLIS

    @JvmStatic
    fun update(entry: YLuckRelevantEntry?): LuckConf {
        val e = entry ?: YLuckRelevantEntry()
        JPMmkvUtils.set(KEY_CONF, Gson().toJson(e))
        JPMmkvUtils.set(KEY_CONF_TIME, System.currentTimeMillis().toString())
        return LuckConf(e).also { conf = it }
    }

    /** Days since the first day the configuration was asked for (0 on that day). */
    @JvmStatic
    fun getActiveDays(): Int {
        var first = storedTime(KEY_FIRST_DAY)
        if (first == 0L) {
            first = System.currentTimeMillis()
            JPMmkvUtils.set(KEY_FIRST_DAY, first.toString())
        }
        return ((System.currentTimeMillis() - first) / DAY_MILLIS).toInt()
    }

    private fun storedTime(key: String): Long = JPMmkvUtils.getString(key, "0").toLongOrNull() ?: 0L
}
