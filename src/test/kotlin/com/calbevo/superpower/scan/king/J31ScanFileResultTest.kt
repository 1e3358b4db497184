package com.calbevo.superpower.scan.king

import android.widget.EditText
import com.calbevo.superpower.scan.king.ui.alltool.CameraIndex
import com.calbevo.superpower.scan.king.ui.alltool.ResultScanFileActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [StandInCamera::class], instrumentedPackages = ["androidx.camera.core"])
class J31ScanFileResultTest {
    @Test
    fun `scans two pages and extracts their text, then saves it`() {
        val camera = Camera.open(CameraIndex.scanFile)
        val result = Camera.scanPages(camera, Tools.photo("p1.jpg", "Hello"), Tools.photo("p2.jpg", "World")) as ResultScanFileActivity
        assertEquals(2, result.imgList.size)

        result.findViewById<TabLayout>(R.id.tab_function).getTabAt(3)!!.select()
        val text = result.findViewById<EditText>(R.id.et_text)
        Launcher.waitFor { text.text.isNotEmpty() }
        assertTrue(text.text.toString(), text.text.contains("Hello") && text.text.contains("World"))
        val saved = Tools.save(result)
        assertEquals(text.text.toString(), saved.readText())
        assertEquals(CameraIndex.scanFile, Camera.savedRow(saved).file_index)
    }
}
