/*
 * Drives MainActivity after a launch that has already passed the agreement. The first test clicks
 * each bottom tab and checks which single fragment is visible and which tab is selected. It then
 * checks that the scan button starts CameraNew2Activity with index 0, and that only the second
 * back press finishes the activity. It also checks that destroying the activity removes
 * pdftoword.docx from the cache but leaves other cache files. The second test recreates the
 * activity after a tab switch and expects home back as the one visible page, with no duplicate
 * home fragment.
 */
package com.calbevo.superpower.scan.king

import android.view.View
import com.calbevo.superpower.scan.king.config.AppConfigSI
import com.calbevo.superpower.scan.king.ui.MainActivity
import com.calbevo.superpower.scan.king.ui.alltool.AllToolFragment
import com.calbevo.superpower.scan.king.ui.alltool.FileChooseFragment
import com.calbevo.superpower.scan.king.ui.camera.CameraNew2Activity
import com.calbevo.superpower.scan.king.ui.home.HomeFragmentSI
import com.calbevo.superpower.scan.king.ui.mine.ProtectFragmentSI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class J05MainTest {

    @Test
    fun `tabs switch the page, the scan button opens the camera, back twice exits and clears the export cache`() {
        AppConfigSI.saveAgreement(true)
        val splash = Launcher.launch().get()
        Launcher.idle(3000)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        val a = main.get()
        // single throws when none or more than one fragment is visible, so each call also asserts
        // that exactly one page shows at a time.
        fun shown() = a.supportFragmentManager.fragments.single { it.isVisible }.javaClass
        assertEquals(HomeFragmentSI::class.java, shown())

        // Each click starts from the tab before it, and the list ends on ll_one, so returning to
        // home is checked after the other pages have been shown.
        for ((tab, page) in listOf(R.id.ll_two to AllToolFragment::class.java, R.id.ll_three to FileChooseFragment::class.java,
                R.id.ll_four to ProtectFragmentSI::class.java, R.id.ll_one to HomeFragmentSI::class.java)) {
            a.findViewById<View>(tab).performClick()
            Launcher.idle()
            assertEquals(page, shown())
            assertTrue(a.findViewById<View>(tab).isSelected)
        }

        a.findViewById<View>(R.id.iv_scan).performClick()
        val camera = shadowOf(a).nextStartedActivity
        assertEquals(CameraNew2Activity::class.java.name, camera.component!!.className)
        // The default of -1 makes a missing extra fail rather than pass as 0.
        assertEquals(0, camera.getIntExtra("index", -1))

        // Two cache files are written, but only the one named pdftoword.docx is expected gone,
        // which shows the removal goes by name and does not empty the cache.
        val export = File(a.cacheDir, "pdftoword.docx").apply { writeText("x") }
        val other = File(a.cacheDir, "notes.json").apply { writeText("x") }
        a.onBackPressed()
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
        // Deletion is checked only once the lifecycle has run through to destroy.
        main.pause().stop().destroy()
        assertFalse(export.exists())
        assertTrue(other.exists())
    }

    @Test
    fun `a recreated main screen (rotation, process death) reuses its restored pages and shows home alone`() {
        AppConfigSI.saveAgreement(true)
        val splash = Launcher.launch().get()
        Launcher.idle(3000)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        // Leaving home for the second tab before recreate is what gives the later checks meaning:
        // the restored screen must come back on home and not on that tab.
        main.get().findViewById<View>(R.id.ll_two).performClick()
        Launcher.idle()
        main.recreate()
        Launcher.idle()
        val pages = main.get().supportFragmentManager.fragments
        assertEquals(HomeFragmentSI::class.java, pages.single { it.isVisible }.javaClass)
        // Counting HomeFragmentSI instances catches a fresh home page being added beside the
        // restored one.
        assertEquals(1, pages.count { it is HomeFragmentSI })
        assertTrue(main.get().findViewById<View>(R.id.ll_one).isSelected)
    }
}
