/*
 * Exercises the images-to-PDF tool. It enforces the five-photo limit, builds a two-page PDF from
 * the photos still selected, and checks that "once more" returns to the photo album.
 */
package com.calbevo.superpower.scan.king

import android.content.Intent
import android.view.View
import com.calbevo.superpower.scan.king.dialog.FileSaveDialog
import com.calbevo.superpower.scan.king.ui.alltool.ResultActivity
import com.calbevo.superpower.scan.king.ui.camera.PhotoAlbumActivity
import org.apache.pdfbox.pdmodel.PDDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class J23ImagesToPdfTest {
    @Before fun setUp() = Tools.setUp()

    @Test
    fun `a sixth photo is refused, two photos become a saved two-page PDF, then once more`() {
        (1..6).forEach { Tools.photo("photo$it.jpg", "Photo $it") }
        val album = Tools.album(R.id.ll_tp_z_pdf)
        (0..5).forEach { Tools.tap(album, R.id.rv_photo_album, it, R.id.picture) }
        assertEquals("最多支持选择5张", ShadowToast.getTextOfLatestToast())
        (2..4).forEach { Tools.tap(album, R.id.rv_photo_album, it, R.id.picture) }

        val result = Tools.open(album, album.findViewById(R.id.tv_next_step)) as ResultActivity
        Launcher.waitFor { result.mAdapter.data.size == 2 }
        val saved = Tools.save(result)

        assertEquals("pdf", saved.extension)
        assertEquals(2, PDDocument.load(saved).use { it.numberOfPages })

        // "once more" goes back to the album the user picked from
        ShadowDialog.getShownDialogs().last { it is FileSaveDialog }.findViewById<View>(R.id.tv_once_more).performClick()
        val again = shadowOf(result).nextStartedActivity
        assertEquals(PhotoAlbumActivity::class.java.name, again.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TOP makes Android return to the album instance already on the back
        // stack, so a second copy is not stacked on top.
        assertTrue(again.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }
}
