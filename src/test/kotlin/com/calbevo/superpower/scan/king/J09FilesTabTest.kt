/*
 * Checks the files tab in MainActivity, which lists the saved records, filters them by type,
 * searches them and sorts them by name. Records saved at times 3, 2 and 1 set the starting order.
 * The tap helper clicks the sort or type control and then the choice, in that order. A wait of
 * real time first lets the search box's delayed first query pass, so it cannot overwrite the
 * filtered lists later.
 */
package com.calbevo.superpower.scan.king

import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.calbevo.superpower.scan.king.ui.alltool.FileChooseFragment
import com.calbevo.superpower.scan.king.ui.alltool.FileTypeIndex
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J09FilesTabTest {

    @Test
    fun `the files tab lists saved files and filters them by type, searches and sorts by name`() {
        SavedFiles.none()
        // Times 3, 2 and 1 give the starting order alpha, gamma, beta, newest first.
        SavedFiles.save(Tools.pdf("alpha.pdf", "a"), FileTypeIndex.pdf, time = 3)
        SavedFiles.save(Tools.document("beta.txt", "text/plain") { it.writeText("b") }, FileTypeIndex.txt, time = 1)
        SavedFiles.save(Tools.document("gamma.png", "image/png") { f ->
            f.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }, FileTypeIndex.png, time = 2)
        val main = SavedFiles.main()
        main.findViewById<View>(R.id.ll_three).performClick()
        Launcher.idle()
        val tab = main.supportFragmentManager.fragments.filterIsInstance<FileChooseFragment>().single().requireView()
        val list = tab.findViewById<RecyclerView>(R.id.rv_document)
        // tap clicks each id in the order given.
        fun tap(vararg ids: Int) = ids.forEach { tab.findViewById<View>(it).performClick() }

        assertEquals(listOf("alpha.pdf", "gamma.png", "beta.txt"), SavedFiles.shows(list, "alpha.pdf", "gamma.png", "beta.txt"))
        repeat(6) { Thread.sleep(200); Launcher.idle(100) } // the search box's first query comes half a second later
        tap(R.id.cg_sort_type, R.id.tv_sort_type_png)
        assertEquals(listOf("gamma.png"), SavedFiles.shows(list, "gamma.png"))
        // The document choice takes both the pdf and the txt but leaves out the png.
        tap(R.id.cg_sort_type, R.id.tv_sort_type_document)
        assertEquals(listOf("alpha.pdf", "beta.txt"), SavedFiles.shows(list, "alpha.pdf", "beta.txt"))
        tap(R.id.cg_sort_type, R.id.tv_sort_type_all)
        // The filter goes back to all before sorting, so the name sort runs over all three.
        SavedFiles.shows(list, "alpha.pdf", "gamma.png", "beta.txt")
        tap(R.id.cg_sort, R.id.tv_sort_name)
        // The name order here is descending: gamma, beta, alpha.
        assertEquals(listOf("gamma.png", "beta.txt", "alpha.pdf"), SavedFiles.shows(list, "gamma.png", "beta.txt", "alpha.pdf"))
        // "ta" appears only in beta.txt, not in alpha.pdf or gamma.png.
        tab.findViewById<EditText>(R.id.et_search).setText("ta")
        assertEquals(listOf("beta.txt"), SavedFiles.shows(list, "beta.txt"))
    }
}
