/*
 * Bridges the app to ad implementations found at runtime through java.util.ServiceLoader. init and
 * preloadAd each look up a LuckHelperFactory afresh and forward the call to it. apAdManagerLister
 * looks up an APAdManagerLister and keeps it in adManager. When no implementation is registered,
 * each entry point logs a message and does nothing more, so a missing provider never reaches
 * callers as an exception.
 */
package com.seldemex.luck

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

import com.seldemex.luck.ext.APAdManagerLister
import com.seldemex.luck.listener.JPResultCallBack
import com.seldemex.luck.listener.LuckHelperFactory
import com.seldemex.luck.mode.LuckHelpParam
import com.solrato.base.mode.LuckTypeId

import java.util.ServiceLoader

import kotlin.jvm.JvmStatic

import lib.core.common.app.AppHolder

object LuckHelper {
    @JvmStatic
    fun init(context: Context, appId: String, appKey: String, isC: Boolean) {
        // Every callback here is empty, and each call to init adds one more registration on the
        // application object.
        AppHolder.application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
        val luckHelperFactory = getHelperFactory()
        // With no provider on the class path, this returns before LuckHelpParam is built, so init
        // does nothing.
        if (luckHelperFactory == null) {
            Log.i("LuckHelper", "LuckHelperFactory==null")
            return
        }
        luckHelperFactory.init(LuckHelpParam(context, appId, appKey))
    }

    /**
     * Holds the first APAdManagerLister found and stays null until a lookup succeeds.
     */
    var adManager: APAdManagerLister? = null

    @JvmStatic
    fun apAdManagerLister(): APAdManagerLister? {
        // A cached provider skips the lookup. While adManager is still null, every call repeats
        // the ServiceLoader scan, so a failed lookup is tried again on the next call.
        adManager?.let { return it }
        adManager =
            ServiceLoader.load(APAdManagerLister::class.java)?.iterator()?.let { fac ->
                if (fac.hasNext()) fac.next() else null
            }
        if (adManager == null) Log.i("LuckHelper", "APAdManagerLister==null")
        return adManager
    }

    fun preloadSplash(context: Activity?) {
    }

    /**
     * Takes only the first provider the iterator yields and ignores any others. The result is not
     * cached, so each call reloads providers.
     */
    fun getHelperFactory(): LuckHelperFactory? {
        val luckHelperFactory =
            ServiceLoader.load(LuckHelperFactory::class.java)?.iterator()?.let { fac ->
                if (fac.hasNext()) fac.next() else null
            }
        if (luckHelperFactory == null) Log.i("LuckHelper", "LuckHelperFactory==null")
        return luckHelperFactory;
    }


    fun preloadAd(
        context: Activity?,
        idMap: Map<String, LuckTypeId>,
        callback: JPResultCallBack
    ) {
        // When no factory is found, the callback is never invoked.
        getHelperFactory()?.preloadAd(context, idMap, callback)
    }
}
