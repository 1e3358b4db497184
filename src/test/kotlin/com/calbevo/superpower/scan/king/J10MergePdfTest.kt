package com.calbevo.superpower.scan.king

import android.widget.TextView
import com.calbevo.superpower.scan.king.ui.alltool.ResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J10MergePdfTest {
    @Before fun setUp() = Tools.setUp()

    @Test
    fun `picks two PDFs, keeps one page of each and saves the merged PDF`() {
        Tools.pdf("second.pdf", "Beta one")
        Tools.pdf("first.pdf", "Alpha one", "Alpha two")
        val pages = Tools.pages(Tools.fileList(R.id.ll_pdf_hb), "first", "second")
        assertEquals("共3页", pages.findViewById<TextView>(R.id.tv_choose_count).text.toString())

        val saved = Tools.save(Tools.run(pages, 1, 2) as ResultActivity)

        assertEquals(listOf("Alpha two", "Beta one"), Tools.pdfPages(saved))
        assertNotNull(Tools.saved(saved))
    }
}
