/*
 * Covers the PDF merge tool. The first test picks two PDFs from the ll_pdf_hb list, keeps one page
 * of each on the page screen and saves the merged PDF. The second calls MainViewModelSI.pdfmerge
 * directly with two Base64 copies of one PDF and waits for data_error to carry 1000, then reads
 * pdfmerge.pdf from the cache. The third checks that a search survives a name sort and that a drag
 * in Result2Activity moves the item.
 */
package com.calbevo.superpower.scan.king

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.calbevo.superpower.scan.king.bean.PdfMergeRequestSI
import com.calbevo.superpower.scan.king.repository.MainRepositorySI
import com.calbevo.superpower.scan.king.repository.datasource.RemoteDataSourceSI
import androidx.recyclerview.widget.RecyclerView
import com.calbevo.superpower.scan.king.ui.alltool.Result2Activity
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
        // Pages are numbered across the picked files in the order passed: 0 and 1 come from first,
        // 2 from second, so indices 1 and 2 give Alpha two and Beta one.
        Tools.pdf("first.pdf", "Alpha one", "Alpha two")
        val pages = Tools.pages(Tools.fileList(R.id.ll_pdf_hb), "first", "second")
        // The count reads 3, the sum of 2 pages and 1 page.
        assertEquals("共3页", pages.findViewById<TextView>(R.id.tv_choose_count).text.toString())

        val saved = Tools.save(Tools.run(pages, 1, 2) as ResultActivity)

        assertEquals(listOf("Alpha two", "Beta one"), Tools.pdfPages(saved))
        assertNotNull(Tools.saved(saved))
    }

    @Test
    fun `a merge through the main view model reports its success`() {
        // The request carries the PDF bytes as Base64 text, and the same file sent twice must give
        // two pages.
        val one = Base64.getEncoder().encodeToString(Tools.pdf("one.pdf", "Alpha").readBytes())
        val model = MainViewModelSI(MainRepositorySI(RemoteDataSourceSI()))
        model.pdfmerge(7, PdfMergeRequestSI(listOf(one, one)))
        // data_error is waited on until it is not null; 1000 is the value treated as success.
        Launcher.waitFor { model.data_error.value != null }
        assertEquals(1000, model.data_error.value)
        assertEquals(listOf("Alpha", "Alpha"), Tools.pdfPages(File(RuntimeEnvironment.getApplication().cacheDir, "pdfmerge.pdf")))
    }

    @Test
    fun `a search stays applied when the list is sorted, and a dragged page moves in place`() {
        Tools.pdf("alpha.pdf", "A"); Tools.pdf("beta.pdf", "B"); Tools.pdf("memo.pdf", "M")
        val list = Tools.fileList(R.id.ll_pdf_hb)
        // Rows without a name view are dropped by mapNotNull, and distinct removes repeated names.
        fun names() = Tools.rows(list, R.id.rv_document).mapNotNull { it.findViewById<TextView>(R.id.name)?.text?.toString() }.distinct()
        repeat(6) { Thread.sleep(200); Launcher.idle(100) } // the search box's first query comes half a second later
        // "a" matches alpha.pdf and beta.pdf but not memo.pdf.
        list.findViewById<EditText>(R.id.et_search).setText("a")
        Launcher.waitFor { names().size == 2 }
        // The names are sorted before comparing because the order after the search is not fixed
        // here.
        assertEquals(listOf("alpha.pdf", "beta.pdf"), names().sorted())
        list.findViewById<View>(R.id.cg_sort).performClick()
        list.findViewById<View>(R.id.tv_sort_name).performClick()
        // No sorting here: the name sort itself must give alpha then beta, and memo must not come
        // back.
        assertEquals(listOf("alpha.pdf", "beta.pdf"), names())

        val pages = Tools.pages(list, "alpha", "beta") as Result2Activity
        // The result of Tools.rows is dropped; the view holders are read from rv directly.
        val rv = pages.findViewById<RecyclerView>(R.id.rv).also { Tools.rows(pages, R.id.rv) }
        val dragged = rv.findViewHolderForAdapterPosition(0)!!
        // onMove from position 0 to 1 must move the item in the adapter, so the dragged holder
        // ends at position 1.
        Result2Activity.ItemTouchCallback(pages.mAdapter).onMove(rv, dragged, rv.findViewHolderForAdapterPosition(1)!!)
        assertEquals(1, dragged.adapterPosition)
    }
}
