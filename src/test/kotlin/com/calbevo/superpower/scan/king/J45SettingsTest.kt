/*
 * Covers the settings screen: the version text, the three rows that open About, the WAActivitySI3
 * page and feedback, the update row against the local server, and the push switch. Each row click
 * must start the activity paired with it in the list.
 */
package com.calbevo.superpower.scan.king

import android.view.View
import android.widget.TextView
import app.prefs.SettingsStore
import com.calbevo.superpower.scan.king.ui.mine.AboutUsActivitySI
import com.calbevo.superpower.scan.king.ui.mine.FeedbackActivitySI
import com.calbevo.superpower.scan.king.ui.mine.MineActivitySI
import com.calbevo.superpower.scan.king.ui.web.WAActivitySI3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class J45SettingsTest {

    @Test
    fun `settings show the version and open about, privacy and feedback, check for updates and keep the push switch`() {
        Launcher.useLocalServer()
        val mine = Robolectric.buildActivity(MineActivitySI::class.java).setup().get()
        assertEquals("V 1.0.0", mine.findViewById<TextView>(R.id.tv_version).text.toString())

        for ((row, screen) in listOf(R.id.rl_about to AboutUsActivitySI::class.java, R.id.rl_ys to WAActivitySI3::class.java,
                R.id.rl_fb to FeedbackActivitySI::class.java)) {
            mine.findViewById<View>(row).performClick()
            assertEquals(screen.name, shadowOf(mine).nextStartedActivity.component!!.className)
        }

        // The update row reports its result as a toast, which is polled for up to 20 s.
        mine.findViewById<View>(R.id.rl_update).performClick()
        Launcher.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("您已是最新版本", ShadowToast.getTextOfLatestToast())

        // One click on the switch must leave personal push turned on in SettingsStore.
        mine.findViewById<View>(R.id.cb_switch).performClick()
        assertTrue(SettingsStore.getInstance().isPersonPush())
    }
}
