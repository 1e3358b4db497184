// Stands in for the unpublished application holders AppHolder (lib.core.common.app, sdk.core.util.app,
// support.sdk.common.app; callers now import this one): JPSky sets application, the others read it.
package lib.core.common.app

import android.app.Application
import android.content.Context

object AppHolder {
    lateinit var application: Application

    val context: Context
        get() = application
}
