/*
 * Converts only the second page of a two-page Word file to PDF and checks that the PDF's pages
 * read back as just "Conclusion".
 */
package com.calbevo.superpower.scan.king

import com.calbevo.superpower.scan.king.ui.alltool.ResultActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J22OfficeToPdfTest {
    @Before fun setUp() = Tools.setUp()

    @Test
    fun `turns the second page of a Word file into a PDF`() {
        Tools.word("essay.docx", "Introduction", "Conclusion")
        val pages = Tools.pages(Tools.fileList(R.id.ll_word_z_pdf), "essay")

        val saved = Tools.save(Tools.run(pages, 1) as ResultActivity)

        assertEquals(listOf("Conclusion"), Tools.pdfPages(saved))
    }
}
