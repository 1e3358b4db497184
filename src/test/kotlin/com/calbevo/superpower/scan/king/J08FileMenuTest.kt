/*
 * Exercises the menu of a saved file's row. Rename opens FileRenameDialog with the base name and
 * moves both the file in outputDirectory and its record to the new name. A name that points into a
 * missing folder, or one already taken, leaves the file, the record and the other file untouched.
 * Share starts a chooser around an ACTION_SEND intent whose stream ends in the new name. Delete
 * removes the file and the record and brings up the no-data image. The second test repeats a
 * blocked rename from the files tab, where a folder holds the target name.
 */
package com.calbevo.superpower.scan.king

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.calbevo.superpower.scan.king.dialog.FileItemCommDialog
import com.calbevo.superpower.scan.king.dialog.FileRenameDialog
import com.calbevo.superpower.scan.king.ui.alltool.FileChooseFragment
import com.calbevo.superpower.scan.king.ui.alltool.FileTypeIndex
import com.calbevo.superpower.scan.king.util.outputDirectory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class J08FileMenuTest {

    @Test
    fun `the file menu renames a saved file, shares it and deletes it`() {
        SavedFiles.none()
        val report = Tools.pdf("report.pdf", "q1")
        SavedFiles.save(report, FileTypeIndex.pdf)
        val main = SavedFiles.main()
        val list = main.findViewById<RecyclerView>(R.id.rv_document)
        SavedFiles.shows(list, "report.pdf")
        // menu() reopens the menu from the first row for each action and takes whatever dialog was
        // shown last as the menu.
        fun menu(): FileItemCommDialog {
            SavedFiles.rows(list)[0].findViewById<View>(R.id.item_more).performClick()
            return ShadowDialog.getLatestDialog() as FileItemCommDialog
        }

        menu().findViewById<View>(R.id.tv_rename_file).performClick()
        val rename = ShadowDialog.getLatestDialog() as FileRenameDialog
        // The field starts with the name without its .pdf extension, and the rename puts the
        // extension back, so summary becomes summary.pdf.
        assertEquals("report", rename.findViewById<EditText>(R.id.et_name).text.toString())
        rename.findViewById<EditText>(R.id.et_name).setText("summary")
        rename.findViewById<View>(R.id.tv_rename_sure).performClick()
        SavedFiles.shows(list, "summary.pdf")
        val renamed = File(outputDirectory, "summary.pdf")
        assertTrue(renamed.exists() && !report.exists())
        // The record must follow the file: its single stored path is the new one.
        assertEquals(renamed.path, SavedFiles.all().single().path)

        // a name the move can't take (a folder that isn't there), or one another file holds, leaves both files and the row as they were
        val kept = File(outputDirectory, "kept.pdf").apply { writeText("other") }
        // Q1/Q2 summary points into a Q1 folder that does not exist, and kept collides with
        // kept.pdf.
        for (name in listOf("Q1/Q2 summary", "kept")) {
            menu().findViewById<View>(R.id.tv_rename_file).performClick()
            (ShadowDialog.getLatestDialog() as FileRenameDialog).run {
                findViewById<EditText>(R.id.et_name).setText(name)
                findViewById<View>(R.id.tv_rename_sure).performClick()
            }
            // The real sleep plus idle gives any background rename work time to finish, so a late
            // change would still be caught by the checks.
            Thread.sleep(1000)
            Launcher.idle()
            assertEquals(renamed.path, SavedFiles.all().single().path)
            assertTrue(renamed.exists())
        }
        // kept.pdf still holds its text, so nothing was written over it.
        assertEquals("other", kept.readText())

        menu().findViewById<View>(R.id.tv_share_file).performClick()
        // The started intent is the chooser, and the send intent rides inside it as EXTRA_INTENT.
        val chooser = shadowOf(main).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("summary.pdf", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)

        menu().findViewById<View>(R.id.tv_del_file).performClick()
        // The no-data image turning visible is waited for before the file and record checks.
        Launcher.waitFor { main.findViewById<View>(R.id.iv_nodata).visibility == View.VISIBLE }
        assertFalse(renamed.exists())
        assertEquals(emptyList<Any>(), SavedFiles.all())
    }

    @Test
    fun `a rename in the files tab that cannot move the file keeps the record on its file`() {
        SavedFiles.none()
        val report = Tools.pdf("report.pdf", "q1")
        SavedFiles.save(report, FileTypeIndex.pdf)
        // The folder is not empty, so a move onto that name cannot replace it.
        File(outputDirectory, "summary.pdf/kept.txt").apply { parentFile!!.mkdirs(); writeText("x") } // a folder holds that name
        val main = SavedFiles.main()
        main.findViewById<View>(R.id.ll_three).performClick()
        Launcher.idle()
        // The files tab keeps its own rv_document inside FileChooseFragment, so rows are taken
        // from that fragment's view and not from home's list.
        val list = main.supportFragmentManager.fragments.filterIsInstance<FileChooseFragment>().single().requireView()
            .findViewById<RecyclerView>(R.id.rv_document)
        SavedFiles.shows(list, "report.pdf")
        SavedFiles.rows(list)[0].findViewById<View>(R.id.item_more).performClick()
        (ShadowDialog.getLatestDialog() as FileItemCommDialog).findViewById<View>(R.id.tv_rename_file).performClick()
        val rename = ShadowDialog.getLatestDialog() as FileRenameDialog
        rename.findViewById<EditText>(R.id.et_name).setText("summary")
        rename.findViewById<View>(R.id.tv_rename_sure).performClick()
        Thread.sleep(1000)
        Launcher.idle()
        assertTrue(report.exists())
        // Both the file and its record stay on report.pdf.
        assertEquals(report.path, SavedFiles.all().single().path)
    }
}
