/*
 * Opens the main screen so it stores a measured size and checks that the size lies between 1.0 and
 * 3.0. The clean-up screen must then show that same size in GB and finish on back.
 */
package com.calbevo.superpower.scan.king

import android.view.View
import android.widget.TextView
import app.prefs.SettingsStore
import com.calbevo.superpower.scan.king.ui.home.FinishActivityScan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J47CleanResultTest {

    @Test
    fun `the clean-up result shows the size the home screen measured`() {
        SavedFiles.main()
        val size = SettingsStore.getInstance().getScaleStep()
        assertTrue(size in 1.0..3.0)

        val clean = Robolectric.buildActivity(FinishActivityScan::class.java).setup().get()
        // The size is inserted with Double's toString; for example, 2.5 yields 已为您清理2.5GB垃圾.
        assertEquals("已为您清理${size}GB垃圾", clean.findViewById<TextView>(R.id.tv_content).text.toString())
        clean.findViewById<View>(R.id.iv_com_back).performClick()
        assertTrue(clean.isFinishing)
    }
}
