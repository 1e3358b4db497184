// Stand-in for FingerprintJS Android's Fingerprinter (com.fingerprintjs.android:fingerprint, not
// served): the device id is the device's ANDROID_ID.
package com.fingerprintjs.android.fingerprint

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

class Fingerprinter internal constructor(private val context: Context) {
    @SuppressLint("HardwareIds")
    fun getDeviceId(listener: (DeviceIdResult) -> Unit) {
        listener(DeviceIdResult(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""))
    }
}

object FingerprinterFactory {
    @JvmStatic
    fun create(context: Context) = Fingerprinter(context)
}
