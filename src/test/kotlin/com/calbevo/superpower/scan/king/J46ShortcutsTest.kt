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
        Launcher.idle(3000)
        val app = RuntimeEnvironment.getApplication()
        val shortcuts = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts.map { it.intent!! }
        assertEquals(listOf("TextScan", "DocumentScan", "QrCodeScan", "CleanUp"), shortcuts.map { it.getStringExtra("intent") })

        val opened = shortcuts.map { shadowOf(Robolectric.buildActivity(MainActivity::class.java, it).setup().get()).nextStartedActivity }
        assertEquals(listOf(CameraNew2Activity::class.java.name, CameraNew2Activity::class.java.name, CameraNew2Activity::class.java.name,
            FinishActivityScan::class.java.name), opened.map { it.component!!.className })
        assertEquals(listOf(CameraIndex.wztq, CameraIndex.zjsb, CameraIndex.qrCode), opened.take(3).map { it.getIntExtra("index", -1) })
    }
}
