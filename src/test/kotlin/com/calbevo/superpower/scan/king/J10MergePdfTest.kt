package com.calbevo.superpower.scan.king

import android.widget.TextView
import com.calbevo.superpower.scan.king.bean.PdfMergeRequestSI
import com.calbevo.superpower.scan.king.repository.MainRepositorySI
import com.calbevo.superpower.scan.king.repository.datasource.RemoteDataSourceSI
import com.calbevo.superpower.scan.king.ui.alltool.ResultActivity
import com.calbevo.superpower.scan.king.vm.MainViewModelSI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.Base64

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

    @Test
    fun `a merge through the main view model reports its success`() {
        val one = Base64.getEncoder().encodeToString(Tools.pdf("one.pdf", "Alpha").readBytes())
        val model = MainViewModelSI(MainRepositorySI(RemoteDataSourceSI()))
        model.pdfmerge(7, PdfMergeRequestSI(listOf(one, one)))
        Launcher.waitFor { model.data_error.value != null }
        assertEquals(1000, model.data_error.value)
        assertEquals(listOf("Alpha", "Alpha"), Tools.pdfPages(File(RuntimeEnvironment.getApplication().cacheDir, "pdfmerge.pdf")))
    }
}
