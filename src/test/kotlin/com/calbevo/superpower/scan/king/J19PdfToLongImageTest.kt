/*
 * Checks the PDF-to-long-image tool. Pages 0 and 1 of a three-page PDF are stitched into one PNG
 * that must be exactly one page wide and two pages tall.
 */
package com.calbevo.superpower.scan.king

import android.graphics.BitmapFactory
import com.calbevo.superpower.scan.king.ui.alltool.Result2Activity
import com.calbevo.superpower.scan.king.ui.alltool.ResultActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class J19PdfToLongImageTest {
    @Before fun setUp() = Tools.setUp()

    @Test
    fun `joins the chosen pages into one tall image`() {
        Tools.pdf("poster.pdf", "Top", "Middle", "Bottom")
        val pages = Tools.pages(Tools.fileList(R.id.ll_pdf_z_ct), "poster") as Result2Activity
        // imgBase64 is decoded here as a file path, and the first page's size becomes the
        // reference.
        val page = BitmapFactory.decodeFile(pages.mAdapter.data[0].imgBase64)

        val saved = Tools.save(Tools.run(pages, 0, 1) as ResultActivity)

        val long = BitmapFactory.decodeFile(saved.path)
        assertEquals("png", saved.extension)
        assertEquals(page.width, long.width)
        // Two pages of, say, 600 by 800 pixels must give a 600 by 1600 image, with no gaps or
        // scaling.
        assertEquals(2 * page.height, long.height)
    }
}
