/*
 * Covers the scan-to-PDF/Word result screen. The first test scans one page, saves a PDF on tab 0
 * whose only text letters are the watermark, then switches to tab 1, hides the mark and saves a
 * Word file that has the page text but no watermark. The second test checks that the screen,
 * started straight from an intent, returns to tab 0 with its pages after recreation.
 */
package com.calbevo.superpower.scan.king

import android.content.Intent
import android.view.View
import android.widget.RadioButton
import com.calbevo.superpower.scan.king.ui.alltool.CameraIndex
import com.calbevo.superpower.scan.king.ui.alltool.ResultScanFileMuPngActivity
import com.google.android.material.tabs.TabLayout
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [StandInCamera::class], instrumentedPackages = ["androidx.camera.core"])
class J30ScanToPdfWordTest {
    @Test
    fun `scans a page into a PDF with the watermark and a Word file without it`() {
        val camera = Camera.open(CameraIndex.scanFile, 0)
        // Camera.scanPages returns the preview screen, and its tv_recognition button leads to the
        // result.
        val pre = Camera.scanPages(camera, Tools.photo("page.jpg", "Invoice 42"))
        val result = Tools.open(pre, pre.findViewById(R.id.tv_recognition)) as ResultScanFileMuPngActivity
        Launcher.waitFor { Tools.rows(result, R.id.rv).isNotEmpty() }

        val pdf = Tools.save(result)
        assertEquals("pdf", pdf.extension)
        // Keeping only letters removes spaces and digits. That "Invoice" is missing shows the page
        // reaches the PDF as an image, not as text.
        assertEquals("WATERMARK", Tools.pdfPages(pdf).single().filter { it.isLetter() })   // the page photo, marked

        result.findViewById<TabLayout>(R.id.tab_function).getTabAt(1)!!.select()
        // Saving waits for the Word data to load, or the download button would have nothing to
        // write.
        Launcher.waitFor { result.mViewModel.multiimgtowordimgData.value != null }
        result.findViewById<RadioButton>(R.id.rb_mark_hide).performClick()
        result.findViewById<View>(R.id.iv_download).performClick()
        // Results are keyed by tab index, and index 1 holds the Word file.
        Launcher.waitFor { result.savePaths[1] != null }
        val word = File(result.savePaths[1]!!)
        assertEquals("doc", word.extension)   // the app names Word results .doc
        val text = XWPFDocument(word.inputStream()).use { d -> d.paragraphs.joinToString("\n") { it.text } }
        // The text is passed as the failure message, so a failed assertion prints what was
        // recognised.
        assertTrue(text, text.contains("42"))
        assertFalse(text, text.contains("WATERMARK"))
    }

    @Test
    fun `the result screen is turned once its pages have loaded`() {
        // Camera.allFilesAccess is called before the screen starts, because this test skips
        // Camera.open.
        Camera.allFilesAccess()
        val page = Tools.photo("page.jpg", "Invoice 42")
        val intent = Intent(RuntimeEnvironment.getApplication(), ResultScanFileMuPngActivity::class.java)
            .putExtra("imgList", arrayListOf(page.absolutePath)).putExtra("scanFileIndex", 0)
        val screen = Robolectric.buildActivity(ResultScanFileMuPngActivity::class.java, intent).setup()
        Launcher.waitFor { Tools.rows(screen.get(), R.id.rv).isNotEmpty() }

        screen.recreate()
        // tabPostion is checked after recreation, once the rebuilt screen has loaded its pages.
        Launcher.waitFor { screen.get().tabPostion == 0 }
        assertEquals(0, screen.get().tabPostion)
        assertTrue(Tools.rows(screen.get(), R.id.rv).isNotEmpty())
    }
}
