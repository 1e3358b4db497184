/*
 * Covers renaming, saving, listing and sharing a result, plus two dialog details. A PDF result is
 * renamed to "Board minutes", and the new name must appear in the title, on disk (with .pdf), in
 * the saved record (without an extension) and on both the Home and Files lists. Sharing must then
 * send a chooser carrying that file. A second test checks the rename box's length cap and that a
 * dialog with a title spans the screen width.
 */
package com.calbevo.superpower.scan.king

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.calbevo.superpower.scan.king.dialog.CommonDialog
import com.calbevo.superpower.scan.king.dialog.EditContentDialog
import com.calbevo.superpower.scan.king.dialog.FileSaveDialog
import com.calbevo.superpower.scan.king.ui.alltool.FileChooseFragment
import com.calbevo.superpower.scan.king.ui.alltool.ResultActivity
import com.calbevo.superpower.scan.king.ui.home.HomeFragmentSI
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class J27SaveAndShareTest {
    @Before fun setUp() = Tools.setUp()

    @Test
    fun `renames a result, saves it where Home and the Files tab show it, and shares it`() {
        // The saved-files store is emptied first, so that each list shows only this test's file.
        SavedFiles.none()
        Tools.pdf("minutes.pdf", "Agreed")
        val result = Tools.run(Tools.pages(Tools.fileList(R.id.ll_pdf_cf), "minutes")) as ResultActivity

        result.findViewById<View>(R.id.iv_title_edit).performClick()
        ShadowDialog.getLatestDialog().run {
            findViewById<EditText>(R.id.et_name).setText("Board minutes")
            findViewById<View>(R.id.tv_rename_sure).performClick()
        }
        // The title adds the result's extension, so the typed name "Board minutes" shows as "Board
        // minutes.pdf".
        assertEquals("Board minutes.pdf", result.findViewById<TextView>(R.id.tv_title_title).text.toString())
        val saved = Tools.save(result)
        assertEquals("Board minutes.pdf", saved.name)
        assertEquals("Board minutes", Tools.saved(saved)!!.name)
        // It finds the first fragment of the given class in the main activity and reports which of
        // the wanted names appear in that fragment's rv_document list.
        fun shown(page: Class<*>) = SavedFiles.shows(Tools.main.supportFragmentManager.fragments.first { page.isInstance(it) }
            .requireView().findViewById(R.id.rv_document), "Board minutes.pdf")
        assertEquals(listOf("Board minutes.pdf"), shown(HomeFragmentSI::class.java))
        Tools.main.findViewById<View>(R.id.ll_three).performClick()
        // ll_three switches to the Files tab. The main looper is drained so the fragment exists
        // and its list is filled before it is read.
        Launcher.idle()
        assertEquals(listOf("Board minutes.pdf"), shown(FileChooseFragment::class.java))

        ShadowDialog.getShownDialogs().last { it is FileSaveDialog }.findViewById<View>(R.id.tv_share).performClick()
        Launcher.waitFor { shadowOf(result).peekNextStartedActivity() != null }
        val chooser = shadowOf(result).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real share intent in EXTRA_INTENT, and that intent's EXTRA_STREAM
        // Uri must end in the renamed file's name.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("Board minutes.pdf", shared.lastPathSegment)
    }

    /**
     * A minimal CommonDialog that reports a title and uses a platform layout, so only the base
     * class's sizing is tested.
     */
    class TitledDialog : CommonDialog() {
        override fun hasTitle() = true
        override val layoutId get() = android.R.layout.simple_list_item_1
    }

    @Test
    fun `the rename box takes a name over its limit, and a titled dialog opens at its width`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val name = "minutes_of_the_board_meeting_2024"
        val rename = EditContentDialog(activity, "重命名", "重命名", name)
        rename.show()
        // The 33-character name is cut to its first 25 characters, "minutes_of_the_board_meet".
        assertEquals(name.take(25), rename.findViewById<EditText>(R.id.tv_content).text.toString())

        val titled = TitledDialog()
        titled.show(activity.supportFragmentManager)
        Launcher.idle()
        // A dialog with a title must set its window width to the full display width in pixels.
        assertEquals(activity.resources.displayMetrics.widthPixels, titled.dialog!!.window!!.attributes.width)
    }
}
