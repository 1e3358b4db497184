package com.solrato.base.core.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

object HandlerUtils {
    /** A handler on a new background thread of that name. */
    fun <H : Handler> createHandler(name: String, create: (Looper) -> H): H {
        val thread = HandlerThread(name)
        thread.start()
        return create(thread.looper)
    }
}
