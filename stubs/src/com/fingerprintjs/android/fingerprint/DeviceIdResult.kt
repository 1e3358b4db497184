// Stands in for FingerprintJS Android's DeviceIdResult (JitPack only, not served): the result handed
// to a device-id listener; the code reads deviceId.
package com.fingerprintjs.android.fingerprint

data class DeviceIdResult(val deviceId: String)
