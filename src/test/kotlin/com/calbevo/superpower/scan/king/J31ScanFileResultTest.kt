/*
 * Tests the scan-file result screen. One test scans two pages, reads both texts in the text tab
 * (index 3), saves the field's contents and checks the saved row's file_index. The other forces
 * combining the pages for that tab to fail and expects the error message with the progress dialog
 * closed.
 */
package com.calbevo.superpower.scan.king

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calbevo.superpower.scan.king.ui.alltool.CameraIndex
import com.calbevo.superpower.scan.king.ui.alltool.FileContans
import com.calbevo.superpower.scan.king.ui.alltool.ResultScanFileActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [StandInCamera::class], instrumentedPackages = ["androidx.camera.core"])
class J31ScanFileResultTest {
    @Test
    fun `scans two pages and extracts their text, then saves it`() {
        val camera = Camera.open(CameraIndex.scanFile)
        val result = Camera.scanPages(camera, Tools.photo("p1.jpg", "Hello"), Tools.photo("p2.jpg", "World")) as ResultScanFileActivity
        // Both photos passed to Camera.scanPages must reach the result as separate entries in
        // imgList.
        assertEquals(2, result.imgList.size)

        result.findViewById<TabLayout>(R.id.tab_function).getTabAt(3)!!.select()
        val text = result.findViewById<EditText>(R.id.et_text)
        Launcher.waitFor { text.text.isNotEmpty() }
        assertTrue(text.text.toString(), text.text.contains("Hello") && text.text.contains("World"))
        val saved = Tools.save(result)
        // The saved file holds exactly the text field's contents, for example both "Hello" and
        // "World".
        assertEquals(text.text.toString(), saved.readText())
        assertEquals(CameraIndex.scanFile, Camera.savedRow(saved).file_index)
    }

    @Test
    fun `pages that cannot be combined for the text tab close its loading dialog and say so`() {
        val camera = Camera.open(CameraIndex.scanFile)
        val result = Camera.scanPages(camera, Tools.photo("p1.jpg", "Hello")) as ResultScanFileActivity
        // The failure is set up only after doc_crop_enhance has a value, so it hits the text tab's
        // combine step and not the earlier loading.
        Launcher.waitFor { result.mViewModel.doc_crop_enhance.value != null }
        // A directory at the path where the combined image is written makes that write fail.
        File(result.cacheDir, FileContans.txttolongpng).mkdirs() // a folder where the combined image goes

        result.findViewById<TabLayout>(R.id.tab_function).getTabAt(3)!!.select()
        val error = result.findViewById<TextView>(R.id.tv_error)
        Launcher.waitFor { error.visibility == View.VISIBLE }
        assertEquals("提取文字失败", error.text.toString())
        // The dialog fragment tagged "progressDialogFragment" must be gone, not left spinning,
        // after the failure.
        assertNull(result.supportFragmentManager.findFragmentByTag("progressDialogFragment"))
    }
}
