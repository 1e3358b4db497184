/*
 * Checks that the home list shows saved records newest first, hides the no-data image when there
 * are records, and shows a newly saved record once an updateFileList message is posted on the
 * default EventBus. The list is built in MainActivity from SavedFiles records. Later saves only
 * appear after the event, which is posted straight after the save.
 */
package com.calbevo.superpower.scan.king

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.prefs.SettingsStore
import com.calbevo.superpower.scan.king.bean.MessageWrapSI
import com.calbevo.superpower.scan.king.ui.alltool.FileTypeIndex
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J06HomeTest {

    @Test
    fun `home lists the saved documents newest first and shows a newly saved one`() {
        // The list starts from SavedFiles.none(), so the expected lists hold only the records
        // saved here.
        SavedFiles.none()
        SavedFiles.save(Tools.pdf("contract.pdf", "page one"), FileTypeIndex.pdf, time = 1_000)
        SavedFiles.save(Tools.document("notes.txt", "text/plain") { it.writeText("hello") }, FileTypeIndex.txt, time = 2_000)
        val main = SavedFiles.main()
        val list = main.findViewById<RecyclerView>(R.id.rv_document)
        // A time of 2_000 outranks 1_000, so notes.txt comes before contract.pdf.
        assertEquals(listOf("notes.txt", "contract.pdf"), SavedFiles.shows(list, "notes.txt", "contract.pdf"))
        assertEquals(View.GONE, main.findViewById<View>(R.id.iv_nodata).visibility)
        // A side check that the stored scale bounds keep their order, with min never above max.
        assertTrue(SettingsStore.getInstance().scaleMin <= SettingsStore.getInstance().scaleMax)

        // a tool saves a result: its row, then the app's "updateFileList"
        SavedFiles.save(Tools.pdf("merged.pdf", "a", "b"), FileTypeIndex.pdf, time = 3_000)
        // Saving the record alone does not refresh the list; the posted message does, and
        // merged.pdf at 3_000 goes on top.
        EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
        assertEquals(listOf("merged.pdf", "notes.txt", "contract.pdf"), SavedFiles.shows(list, "merged.pdf", "notes.txt", "contract.pdf"))
    }
}
