/*
 * Requests an attribution id only for users active fewer than three days. Each attempt runs
 * attributionTask on a new IO coroutine. Through retry, the attempt is scheduled again after a
 * random wait until the retry count reaches 30.
 */
package com.solrato.base.core.id

import android.os.SystemClock
import com.solrato.base.core.CacheIdGetter
import com.solrato.base.core.callback.IdCallback
import com.solrato.base.core.callback.IdType
import com.solrato.base.data.JPLuck
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sdk.core.util.log.AppLog
import kotlin.random.Random

internal object AttributionGetter : CacheIdGetter(IdType.ATTRIBUTION) {

    private val random = Random(SystemClock.uptimeMillis())
    /**
     * Launches in a new scope, so the caller never waits; retry passes the incremented count back
     * through here.
     */
    private fun attribution(callback: IdCallback, retry: Int) {
        CoroutineScope(Dispatchers.IO).launch { attributionTask(callback, retry) }
    }
    internal suspend fun retry(callback: IdCallback, retry: Int) {
        if (retry < 30) {
            // nextLong excludes 30, so waits run from 10000 to 29000 ms. A call with retry 29
            // schedules attempt 30, and from 30 on nothing more is scheduled.
            val delayT: Long = random.nextLong(10L, 30L) * 1000
            AppLog.log("failed load ad-play delay:${delayT} for next retry:$retry")
            delay(delayT)
            this.attribution(callback, retry + 1)
        }
    }

    override fun getIdInternal(callback: IdCallback) {
        // From the third active day on, no request is made and the callback is not called here.
        if (JPLuck.getActiveDays() < 3) {
            this.attribution(callback, 0)
        }
    }
}
