/*
 * Tests the camera screen and its grid overlay. The first test starts on the QR tab, switches to
 * the ID-photo tab, picks one album photo and expects the ID-photo editor to open with that
 * photo's path. The second test draws GridView from both code constructors onto a bitmap.
 */
package com.calbevo.superpower.scan.king

import android.graphics.Bitmap
import android.graphics.Canvas
import com.calbevo.superpower.scan.king.ui.alltool.CameraIndex
import com.calbevo.superpower.scan.king.ui.camera.PhotoAlbumActivity
import com.calbevo.superpower.scan.king.ui.camera.WmIDPhotoActivity
import com.calbevo.superpower.scan.king.view.GridView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [StandInCamera::class], instrumentedPackages = ["androidx.camera.core"])
class J28CameraTest {
    @Test
    fun `chooses the ID photo tab, picks a photo from the album and gets to the ID photo editor`() {
        val camera = Camera.open(CameraIndex.qrCode)
        val photo = Tools.photo("me.jpg", "Me")
        // Selecting the tab must update camera.index, and the album later relies on that value.
        camera.findViewById<TabLayout>(R.id.tab_function).getTabAt(CameraIndex.cardID)!!.select()
        assertEquals(CameraIndex.cardID, camera.index)

        val album = Tools.open(camera, camera.findViewById(R.id.iv_album))
        // The album opened from the ID-photo tab lets the user select one photo only.
        assertEquals(1, album.intent.getIntExtra("selectNum", 0))
        Launcher.waitFor { Tools.rows(album, R.id.rv_photo_album).isNotEmpty() }
        Tools.rows(album, R.id.rv_photo_album)[0].findViewById<android.view.View>(R.id.picture).performClick()
        // Robolectric does not return an activity's result to its caller by itself, so the album's
        // result code and intent are passed to the camera by hand.
        shadowOf(camera).receiveResult(album.intent, shadowOf(album).resultCode, shadowOf(album).resultIntent)

        val editor = Tools.started(camera)
        assertEquals(WmIDPhotoActivity::class.java, editor.javaClass)
        // The editor gets the picked photo as an absolute path in the "data" extra.
        assertEquals(photo.absolutePath, editor.intent.getStringExtra("data"))
    }

    @Test
    fun `the camera grid draws when made in code`() {
        val context = RuntimeEnvironment.getApplication()
        listOf(GridView(context), GridView(context, null, 0)).forEach { grid ->
            val bitmap = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888)
            // A view that was never laid out is 0 by 0. The layout call gives it the 90-pixel
            // square it draws into.
            grid.layout(0, 0, 90, 90)
            grid.draw(Canvas(bitmap))
            // A new ARGB_8888 bitmap is all transparent (0), so any non-zero pixel at columns 29
            // or 30 of row 5 was drawn by the grid.
            assertTrue((29..30).any { bitmap.getPixel(it, 5) != 0 })
        }
    }
}
