/*
 * Runs the PDF-to-images tool end to end: it makes brochure.pdf from three page texts, opens it
 * from the tool row R.id.ll_pdf_z_tp, converts pages 0 and 2, and saves from the
 * ResultToPngActivity. Both saved files must decode as bitmaps, and the saved-files table must
 * hold them as one row typed FileTypeIndex.pngs.
 */
package com.calbevo.superpower.scan.king

import android.graphics.BitmapFactory
import android.view.View
import com.calbevo.superpower.scan.king.ui.alltool.FileTypeIndex
import com.calbevo.superpower.scan.king.ui.alltool.ResultToPngActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class J18PdfToImagesTest {
    @Before fun setUp() = Tools.setUp()

    @Test
    fun `saves two pages of a PDF as images, kept as one entry`() {
        Tools.pdf("brochure.pdf", "Cover", "Inside", "Back")
        val pages = Tools.pages(Tools.fileList(R.id.ll_pdf_z_tp), "brochure")

        val images = Tools.run(pages, 0, 2) as ResultToPngActivity
        images.findViewById<View>(R.id.ll_choose).performClick()
        Tools.save(images)
        // Saving runs in the background, so the test waits until two savePaths entries are
        // non-null before reading any.
        Launcher.waitFor { images.savePaths.values.count { it != null } == 2 }

        val saved = images.savePaths.values.filterNotNull()
        assertEquals(2, saved.size)
        saved.forEach { assertTrue(BitmapFactory.decodeFile(it).width > 0) }
        // The single row's path is every saved path joined with commas, such as "a.png,b.png",
        // rather than one row for each image.
        Launcher.waitFor { Tools.savedRows().any { it.path == saved.joinToString(",") } }
        assertEquals(FileTypeIndex.pngs, Tools.savedRows().single { it.path == saved.joinToString(",") }.type)
    }
}
