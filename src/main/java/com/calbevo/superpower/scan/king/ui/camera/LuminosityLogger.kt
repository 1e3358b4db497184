/*
 * A function object that writes each average luminosity value it receives to the debug log.
 */
package com.calbevo.superpower.scan.king.ui.camera

import android.util.Log

object LuminosityLogger : (Double) -> Unit {
    override fun invoke(luminosity: Double) {
        Log.d("CameraXBasic", "Average luminosity: $luminosity")
    }
}
