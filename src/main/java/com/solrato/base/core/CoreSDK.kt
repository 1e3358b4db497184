package com.solrato.base.core

import android.app.Application
import lib.core.common.app.AppHolder

/** The application the ad layer runs in (JPSky.reqYSwitch hands it over). */
object CoreSDK {
    val app: Application get() = AppHolder.application
}
