/*
 * Checks PDF to Word: choosing page index 1 of a two-page PDF gives a docx whose only non-empty
 * paragraph is the text of that page.
 */
package com.calbevo.superpower.scan.king

import com.calbevo.superpower.scan.king.ui.alltool.ResultActivity
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J14PdfToWordTest {
    @Before fun setUp() = Tools.setUp()

    @Test
    fun `turns the chosen page of a PDF into a Word file`() {
        Tools.pdf("letter.pdf", "Dear reader", "Kind regards")
        val pages = Tools.pages(Tools.fileList(R.id.ll_pdf_z_word), "letter")

        val saved = Tools.save(Tools.run(pages, 1) as ResultActivity)

        assertEquals("docx", saved.extension)
        // Paragraphs are trimmed and empty ones dropped, so only the text is compared.
        val text = saved.inputStream().use { XWPFDocument(it).paragraphs.map { p -> p.text.trim() } }
        assertEquals(listOf("Kind regards"), text.filter { it.isNotEmpty() })
    }
}
