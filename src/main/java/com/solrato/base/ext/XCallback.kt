package com.solrato.base.ext

/**
 * Told when the ad layer has taken the app's settings (JPSky.init).
 */
fun interface XCallback {
    fun onResult()
}
