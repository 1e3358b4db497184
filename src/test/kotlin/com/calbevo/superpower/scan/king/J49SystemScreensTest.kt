/*
 * Starts the screens that the system or other apps launch directly, and checks each one. The
 * manage-space page shows its title, and the empty screen opens system settings and finishes. The
 * browser opener starts a registered launcher activity and finishes. The usage dialog runs its
 * animation, and the splash-ad dialog has its container.
 */
package com.calbevo.superpower.scan.king

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.AnimationDrawable
import android.provider.Settings
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calbevo.superpower.scan.king.ui.ManageSpaceActivitySI
import com.calbevo.superpower.scan.king.ui.home.BrowserActivitySI
import com.calbevo.superpower.scan.king.ui.home.EmptyActivitySI
import com.calbevo.superpower.scan.king.ui.mine.UsageDialogActivitySI
import com.seldemex.luck.activity.SplashDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J49SystemScreensTest {

    @Test
    fun `the screens the system starts show their page or hand on to settings or the browser`() {
        val space = Robolectric.buildActivity(ManageSpaceActivitySI::class.java).setup().get()
        // The layout root is the first child of android.R.id.content, and its own first child must
        // be the title TextView.
        val page = space.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        assertEquals("存储空间管理", (page.getChildAt(0) as TextView).text.toString())

        val empty = Robolectric.buildActivity(EmptyActivitySI::class.java).setup().get()
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(empty).nextStartedActivity.action)
        assertTrue(empty.isFinishing)

        val browser = ComponentName("com.heytap.browser", "com.heytap.browser.Main")
        // The package manager gets a browser activity with a MAIN/LAUNCHER filter so the opener
        // has an activity to resolve and start.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).apply {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val opener = Robolectric.buildActivity(BrowserActivitySI::class.java).setup().get()
        assertEquals(browser, shadowOf(opener).nextStartedActivity.component)
        assertTrue(opener.isFinishing)

        val usage = Robolectric.buildActivity(UsageDialogActivitySI::class.java).setup().get()
        // The animation must already be running right after setup, with no click.
        assertTrue((usage.findViewById<ImageView>(R.id.iv_usage_anim).drawable as AnimationDrawable).isRunning)

        val splashAd = Robolectric.buildActivity(SplashDialogActivity::class.java).setup().get()
        assertNotNull(splashAd.findViewById(com.ndg.luck.R.id.fl_container))
    }
}
