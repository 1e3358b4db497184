/*
 * Throttles clicks on a view so that only the first click in each two-second window reaches the
 * given callback.
 */
package com.calbevo.superpower.scan.king.util

import android.view.View
import com.jakewharton.rxbinding.view.RxView
import java.util.concurrent.TimeUnit

object RxUtilsSI {
    var onevent: OnEvent? = null

    /**
     * 防抖
     */
    fun doubleClick(view: View, onEvent: OnEvent) {
        RxView.clicks(view).throttleFirst(2, TimeUnit.SECONDS).subscribe { onEvent.onEventClick() }
    }

    interface OnEvent {
        fun onEventClick()
    }
}
