// Stands in for Umeng analytics' MobclickAgent (com.umeng.umsdk:common; its classes fail bytecode
// verification under Robolectric, so the SDK is not used): onEvent(context, eventId) only writes the
// event id to the debug log; nothing is sent anywhere.
package com.umeng.analytics

import android.content.Context
import android.util.Log

object MobclickAgent {
    @JvmStatic
    fun onEvent(context: Context?, eventId: String?) {
        Log.d("MobclickAgent", "onEvent $eventId")
    }
}
