package com.calbevo.superpower.scan.king.util

import android.view.View
import com.jakewharton.rxbinding.view.RxView
import rx.ꭋ
import rx.ꭗ
import java.util.concurrent.TimeUnit

object RxUtilsSI {
    var onevent: OnEvent? = null

    /**
     * 防抖
     */
    fun doubleClick(view: View, onEvent: OnEvent) {
        // The returned subscription is discarded, so nothing here can unsubscribe it.
        RxView.clicks(view).ꭋ(2, TimeUnit.SECONDS).ꭗ { onEvent.onEventClick() }
    }

    interface OnEvent {
        fun onEventClick()
    }
}
