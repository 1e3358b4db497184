/*
 * Launches the app from its manifest launcher after the agreement is saved, then checks the four
 * dynamic shortcuts it publishes, keyed by each intent's intent extra. Each shortcut intent is
 * then given to MainActivity. For CleanUp it must start FinishActivityScan; for the others it must
 * start CameraNew2Activity with the matching CameraIndex.
 */
package com.calbevo.superpower.scan.king

import android.content.pm.ShortcutManager
import com.calbevo.superpower.scan.king.config.AppConfigSI
import com.calbevo.superpower.scan.king.ui.MainActivity
import com.calbevo.superpower.scan.king.ui.alltool.CameraIndex
import com.calbevo.superpower.scan.king.ui.camera.CameraNew2Activity
import com.calbevo.superpower.scan.king.ui.home.FinishActivityScan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J46ShortcutsTest {

    @Test
    fun `the start publishes four launcher shortcuts, each opening its screen`() {
        AppConfigSI.saveAgreement(true)
        Launcher.launch()
        // Idles the main looper for 3 s of posted work before the shortcuts are read.
        Launcher.idle(3000)
        val app = RuntimeEnvironment.getApplication()
        val shortcuts = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts
            .associate { it.intent!!.getStringExtra("intent") to it.intent!! }
        assertEquals(setOf("TextScan", "DocumentScan", "QrCodeScan", "CleanUp"), shortcuts.keys)

        val opened = shortcuts.mapValues { shadowOf(Robolectric.buildActivity(MainActivity::class.java, it.value).setup().get()).nextStartedActivity }
        assertEquals(FinishActivityScan::class.java.name, opened["CleanUp"]!!.component!!.className)
        for ((name, index) in listOf("TextScan" to CameraIndex.wztq, "DocumentScan" to CameraIndex.zjsb, "QrCodeScan" to CameraIndex.qrCode)) {
            assertEquals(CameraNew2Activity::class.java.name, opened[name]!!.component!!.className)
            // -1 is the default when the index extra is missing, so a missing extra fails the
            // comparison.
            assertEquals(index, opened[name]!!.getIntExtra("index", -1))
        }
    }
}
