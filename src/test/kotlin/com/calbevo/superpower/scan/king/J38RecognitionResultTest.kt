/*
 * Walks a recognised text through its whole life. Two recognised lines open the result screen, and
 * the text is edited on the check screen and handed back as an activity result. It is then
 * exported to a txt file and shared, and finally found and deleted in the text history. Each
 * screen is built by hand from the intent the previous one started, because Robolectric does not
 * launch started activities by itself.
 */
package com.calbevo.superpower.scan.king

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calbevo.superpower.scan.king.bean.ScanBeanSI
import com.calbevo.superpower.scan.king.ui.scan.CheckResultActivitySI
import com.calbevo.superpower.scan.king.ui.scan.ScanResultActivitySI
import com.calbevo.superpower.scan.king.ui.scan.TxtHistoryActivitySI
import com.calbevo.superpower.scan.king.util.ScanResultUtilsSI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class J38RecognitionResultTest {

    @Test
    fun `a recognised text is edited, exported to txt, shared, and kept in the history until deleted`() {
        // A bare Activity serves only as the context that starts the result screen.
        val camera = Robolectric.buildActivity(Activity::class.java).setup().get()
        val words = listOf(ScanBeanSI.WordsResultBean("第一行"), ScanBeanSI.WordsResultBean("第二行"))
        ScanResultActivitySI.actionStart(camera, 1, null, null, words)
        val result = Launcher.next(camera)
        val content = result.findViewById<TextView>(R.id.tv_scan_content)
        // The expected text shows that each of the two lines ends in a newline, the last one
        // included.
        assertEquals("第一行\n第二行\n", content.text.toString())

        result.findViewById<View>(R.id.tv_jd).performClick()
        val edit = shadowOf(result).nextStartedActivity
        val check = Robolectric.buildActivity(CheckResultActivitySI::class.java, edit).setup().get()
        check.findViewById<EditText>(R.id.et_scan_content).setText("改过的文字")
        check.findViewById<View>(R.id.tv_complete).performClick()
        // The check screen's result code and intent are passed back by hand to the result screen,
        // which must then show the edited text.
        shadowOf(result).receiveResult(edit, shadowOf(check).resultCode, shadowOf(check).resultIntent)
        assertEquals("改过的文字", content.text.toString())

        // Storage and media permissions are granted before the export click.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        result.findViewById<View>(R.id.ll_scan_2).performClick()
        // Idling the looper lets the confirmation dialog show before its sure button is clicked.
        Launcher.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        // The export is named 1- plus the app name plus .txt and sits in the activity's filesDir.
        assertEquals("改过的文字", File(result.filesDir, "1-" + result.getString(R.string.app_name) + ".txt").readText())
        result.findViewById<View>(R.id.iv_share).performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(result).nextStartedActivity.action)

        val history = Robolectric.buildActivity(TxtHistoryActivitySI::class.java).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.rcv_history)
        // The list is laid out by hand at 1080 by 1920 so the RecyclerView creates its first row
        // before getChildAt(0) reads it.
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        assertEquals("改过的文字", Launcher.next(history).findViewById<EditText>(R.id.et_scan_content).text.toString())

        // Edit mode, select all, delete, then confirm: the history must end empty both on screen
        // and in ScanResultUtilsSI.
        history.findViewById<View>(R.id.tv_edit).performClick()
        history.findViewById<View>(R.id.tv_all).performClick()
        history.findViewById<View>(R.id.tv_delete).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        assertEquals(View.VISIBLE, history.findViewById<View>(R.id.ll_no_history).visibility)
        assertTrue(ScanResultUtilsSI.getHistoryList().isEmpty())
    }
}
