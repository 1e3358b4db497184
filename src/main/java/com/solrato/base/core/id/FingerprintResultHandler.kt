/*
 * Turns a fingerprint-library device id into a salted digest, caches it in FingerprintGetter and
 * reports it as the FINGERPRINT id.
 */
package com.solrato.base.core.id

import com.fingerprintjs.android.fingerprint.DeviceIdResult
import com.solrato.base.core.callback.IdCallback
import com.solrato.base.core.callback.IdType
import sdk.lib.common.crypto.Digest
import sdk.lib.common.util.DeviceInfo
import java.util.Locale

internal class FingerprintResultHandler(private val callback: IdCallback) :
    (DeviceIdResult) -> Unit {
    override fun invoke(result: DeviceIdResult) {
        // A fixed locale keeps the lowercased manufacturer, and so the digest, independent of the
        // device's language setting.
        val digest = Digest.digest(result.deviceId + DeviceInfo.manufacturer().lowercase(Locale.CHINA) + DeviceInfo.salt())
        FingerprintGetter.cache(digest)
        callback.onId(digest, IdType.FINGERPRINT)
    }
}
