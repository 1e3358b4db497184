/*
 * Checks PDF to PPT: with no pages picked, both pages of the PDF become slides in the saved .ppt
 * file. Each slide is read back with HSLF and its text shapes are compared in order.
 */
package com.calbevo.superpower.scan.king

import com.calbevo.superpower.scan.king.ui.alltool.ResultActivity
import org.apache.poi.hslf.usermodel.HSLFSlideShow
import org.apache.poi.hslf.usermodel.HSLFTextShape
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J16PdfToPptTest {
    @Before fun setUp() = Tools.setUp()

    @Test
    fun `turns a PDF into slides`() {
        Tools.pdf("talk.pdf", "Welcome", "Thanks")
        val pages = Tools.pages(Tools.fileList(R.id.ll_pdf_z_ppt), "talk")

        val saved = Tools.save(Tools.run(pages) as ResultActivity)

        assertEquals("ppt", saved.extension)
        // joinToString puts a comma between shapes, so a slide with extra text shapes would not
        // match the single word.
        val slides = saved.inputStream().use { HSLFSlideShow(it).slides.map { s -> s.shapes.filterIsInstance<HSLFTextShape>().joinToString { t -> t.text } } }
        assertEquals(listOf("Welcome", "Thanks"), slides)
    }
}
