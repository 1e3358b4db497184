package com.calbevo.superpower.scan.king

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.core.content.FileProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.StubServer
import java.time.Duration

/**
 * Runs the app as Android would: the launcher activity comes from the manifest, and the app's
 * server is the local stand-in of stubs/server, reached through the host setting.
 */
object Launcher {
    private val server by lazy { StubServer.start(0) }

    /** Starts the stand-in server (once) and points the app at it. */
    fun useLocalServer() {
        System.setProperty("scan.api.host", "http://127.0.0.1:${server.port}/")
    }

    /** The activity the launcher starts, as the manifest names it, up to its first screen. */
    fun launch(): ActivityController<Activity> {
        useLocalServer()
        // FileProvider keeps the roots of the first app it served in a static map; this JVM runs many apps
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** Lets the main looper run what is posted within the given time. */
    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Waits (up to 20 s) for work on other threads, e.g. a request to the server, to show its result. */
    fun waitFor(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!what() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            idle(100)
        }
    }

    /** The activity started next by the given one, built and set up. */
    fun next(from: Activity): Activity {
        val started: Intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(started.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, started).setup().get()
    }
}
