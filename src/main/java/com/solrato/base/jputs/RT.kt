/*
 * Keeps a clock aligned with a remote server. On first access the object starts syncSrvTime, which
 * sends a HEAD request on an IO coroutine and reads the HTTP Date header. On success it stores
 * base as server time minus uptimeMillis, and until then time falls back to
 * System.currentTimeMillis. Each failure schedules another attempt 200 ms later.
 */
package com.solrato.base.jputs

import android.os.SystemClock.uptimeMillis
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sdk.core.util.log.AppLog
import common.support.core.base.log.Logger

object RT {

    private var base=-1L

    private val logger=Logger.getLogger("RT")
    private val url = URL("https://api.m.taobao.com/rest/api3.do?api=mtop.common.getTimestamp")
    init {
        base=-1L
        syncSrvTime()
    }

    private var exitJob: Job?=null

    // Server-synced time once known, otherwise the local clock
    val time get() =if(base==-1L)  System.currentTimeMillis() else  uptimeMillis()+base
    private const val APP_FIRST_LOAD="APP_FIRST_LOAD"

    private val date: Long get() {
        var con : HttpURLConnection? = null
        return try {
            con = url.openConnection(Proxy.NO_PROXY) as HttpURLConnection
            con.run {
                requestMethod = "HEAD"
                doOutput = false
                doInput = true
                connectTimeout = 100
                readTimeout = 100
                useCaches = false
                connect()
                // Yields 0 when the Date header is missing or unparsable, which syncSrvTime treats
                // as failure. A connection or read exceeding the 100 ms timeouts throws instead.
                return getHeaderFieldDate("Date", 0L)
            }
        } finally {
            con?.disconnect()
        }
    }
    fun syncSrvTime() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                AppLog.info("时间同步开始")
                val srvTime = date
                if (srvTime != 0L)  {
                    // For example, a Date of 1,000,000 ms at uptime 40,000 gives base 960,000, so
                    // at uptime 45,000 time reads 1,005,000.
                    base= srvTime -uptimeMillis()
                    logger.info("时间同步成功:srvTime=$srvTime")
                    exitJob?.cancel()
                    exitJob=null
                    return@launch
                }
            } catch (t: Throwable) {
                logger.error("时间同步失败:${t}")
            }
            // Retry until the server time has been obtained
            delay(200)
            syncSrvTime()
        }
    }
}
