/*
 * Checks PDF to TXT: TxtPrveActivity shows the text drawn from every page, and the saved txt must
 * equal that shown text exactly.
 */
package com.calbevo.superpower.scan.king

import android.widget.TextView
import com.calbevo.superpower.scan.king.ui.alltool.TxtPrveActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J17PdfToTxtTest {
    @Before fun setUp() = Tools.setUp()

    @Test
    fun `shows the text of a PDF and saves it as a txt file`() {
        Tools.pdf("notes.pdf", "First line", "Second line")
        val pages = Tools.pages(Tools.fileList(R.id.ll_pdf_z_txt), "notes")

        val result = Tools.run(pages) as TxtPrveActivity
        val shown = result.findViewById<TextView>(R.id.tv_result).text.toString()
        val saved = Tools.save(result)

        // Lines are trimmed and blanks dropped, so spacing added around lines does not matter,
        // while the next check still needs the saved file to match the shown text byte for byte.
        assertEquals(listOf("First line", "Second line"), shown.lines().map { it.trim() }.filter { it.isNotEmpty() })
        assertEquals(shown, saved.readText())
    }
}
