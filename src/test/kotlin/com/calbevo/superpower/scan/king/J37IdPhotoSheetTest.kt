/*
 * Drives the ID-photo preview screen end to end under Robolectric. A photo is put in the cache
 * file the screen reads, and the screen is started with a size bean and a background colour.
 * Saving must produce a decodable PNG that is recorded under the card-ID index. The share button
 * in the dialog that follows must then start a chooser whose stream URI ends in the saved file's
 * name.
 */
package com.calbevo.superpower.scan.king

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import com.calbevo.superpower.scan.king.bean.CardSizeBean
import com.calbevo.superpower.scan.king.ui.alltool.CameraIndex
import com.calbevo.superpower.scan.king.ui.alltool.FileContans
import com.calbevo.superpower.scan.king.ui.camera.WmIDPhotoPrevActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * NATIVE graphics mode makes BitmapFactory decode real pixel data, so the width check at the
 * decode step reads the actual saved image.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class J37IdPhotoSheetTest {
    @Test
    fun `saves the ID photo sheet into the saved files and shares it`() {
        Camera.allFilesAccess()
        val app = RuntimeEnvironment.getApplication()
        // overwrite = true keeps the copy from failing when the target file already exists in the
        // cache dir.
        Tools.photo("me.jpg", "Me").copyTo(File(app.cacheDir, FileContans.pngzjz), overwrite = true)
        val intent = Intent(app, WmIDPhotoPrevActivity::class.java)
            .putExtra("size", CardSizeBean("一寸", 25, 35)).putExtra("color", "白色")
        val sheet = Robolectric.buildActivity(WmIDPhotoPrevActivity::class.java, intent).setup().visible().get()

        val saved = Tools.save(sheet)
        assertEquals("png", saved.extension)
        assertTrue(BitmapFactory.decodeFile(saved.path).width > 0)
        assertEquals(CameraIndex.cardID, Camera.savedRow(saved).file_index)

        // The share dialog appears some time after the save, so waitFor polls the latest dialog
        // every 50 ms, for up to 20 s, until it has the share button.
        Launcher.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_share) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_share).performClick()
        Launcher.waitFor { shadowOf(sheet).peekNextStartedActivity() != null }
        val chooser = shadowOf(sheet).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(saved.name, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)
    }
}
