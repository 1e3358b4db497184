/*
 * Adapts Application.ActivityLifecycleCallbacks to optional lambdas, so a caller can pass only the
 * lifecycle events it needs as named constructor arguments. Each override hands its arguments
 * unchanged to the matching lambda. An event whose lambda is null is ignored. The lambdas live as
 * long as the adapter, so anything they capture stays reachable while the callbacks remain
 * registered with the Application.
 */
package com.calbevo.superpower.scan.king.adapter

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleCallbacksAdapterSI(
    private var onActivityCreated:((activity: Activity,savedInstanceState: Bundle?) -> Unit)? = null,
    private var onActivityStarted:((activity: Activity) -> Unit)? = null,
    private var onActivityResumed:((activity: Activity) -> Unit)? = null,
    private var onActivitySaveInstanceState:((activity: Activity,outState: Bundle) -> Unit)? = null,
    private var onActivityPaused:((activity: Activity) -> Unit)? = null,
    private var onActivityStopped:((activity: Activity) -> Unit)? = null,
    private var onActivityDestroyed:((activity: Activity) -> Unit)? = null
) : Application.ActivityLifecycleCallbacks {
    /**
     * The saved-state Bundle is null on a fresh launch and non-null when the activity is
     * recreated, and it is passed on as is.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        onActivityCreated?.invoke(activity,savedInstanceState)
    }

    override fun onActivityStarted(activity: Activity) {
        onActivityStarted?.invoke(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        onActivityResumed?.invoke(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        onActivityPaused?.invoke(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        onActivityStopped?.invoke(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        onActivitySaveInstanceState?.invoke(activity,outState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        onActivityDestroyed?.invoke(activity)
    }

}
