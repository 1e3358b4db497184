package com.solrato.base.core.callback

/** Told the id once it is known (null when it could not be had). */
interface IdCallback {
    fun onId(id: String?, type: IdType)
}
