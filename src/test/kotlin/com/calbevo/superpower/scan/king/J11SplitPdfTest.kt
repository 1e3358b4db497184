/*
 * Checks that the split tool keeps only the chosen pages: of a three-page PDF, the kept pages form
 * the saved file.
 */
package com.calbevo.superpower.scan.king

import com.calbevo.superpower.scan.king.ui.alltool.ResultActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J11SplitPdfTest {
    @Before fun setUp() = Tools.setUp()

    @Test
    fun `keeps the first and last of three pages`() {
        Tools.pdf("report.pdf", "Page one", "Page two", "Page three")
        val pages = Tools.pages(Tools.fileList(R.id.ll_pdf_cf), "report")

        // Indices are zero-based, so 0 and 2 are the first and last of the three pages.
        val saved = Tools.save(Tools.run(pages, 0, 2) as ResultActivity)

        assertEquals(listOf("Page one", "Page three"), Tools.pdfPages(saved))
    }
}
