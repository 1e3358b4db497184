package com.solrato.base.core.id

import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import com.solrato.base.core.CacheIdGetter
import com.solrato.base.core.CoreSDK
import com.solrato.base.core.callback.IdCallback
import com.solrato.base.core.callback.IdType

/** The device fingerprint: FingerprintJS's device id, digested with the maker and a salt. */
internal object FingerprintGetter : CacheIdGetter(IdType.FINGERPRINT) {
    override fun getIdInternal(callback: IdCallback) {
        FingerprinterFactory.create(CoreSDK.app).getDeviceId(FingerprintResultHandler(callback))
    }
}
