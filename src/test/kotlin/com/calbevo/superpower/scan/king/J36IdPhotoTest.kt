/*
 * Tests the ID-photo flow. A portrait is taken and opens the editor, which loads a template and
 * shows the photo. Choosing a size and a background colour and then moving on must give the
 * preview the chosen CardSizeBean and colour name.
 */
package com.calbevo.superpower.scan.king

import android.view.View
import android.widget.ImageView
import com.calbevo.superpower.scan.king.bean.CardSizeBean
import com.calbevo.superpower.scan.king.ui.alltool.CameraIndex
import com.calbevo.superpower.scan.king.ui.camera.WmIDPhotoActivity
import com.calbevo.superpower.scan.king.ui.camera.WmIDPhotoPrevActivity
import com.calbevo.superpower.scan.king.util.MmkvUtilSI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [StandInCamera::class], instrumentedPackages = ["androidx.camera.core"])
class J36IdPhotoTest {
    @Test
    fun `takes a portrait, chooses a job-application size and a blue background`() {
        val camera = Camera.open(CameraIndex.cardID)
        // The stored preference is set before shooting, so it is already in place when the editor
        // starts.
        MmkvUtilSI.set("showWmIDPhotoDialogWm", true)
        val editor = Camera.shootAndOpen(camera, Tools.photo("me.jpg", "Me")) as WmIDPhotoActivity
        // The template bytes load in the background, and the choices below are made only after
        // they arrive.
        Launcher.waitFor { editor.wmTemplateUseByte != null }
        assertTrue(editor.findViewById<ImageView>(R.id.crop_view).drawable != null)

        editor.findViewById<View>(R.id.tv_size2).performClick()
        // tv_size2 picks the size and zjl_la2_iv1 picks the colour, the blue one according to the
        // assertion below.
        editor.findViewById<View>(R.id.zjl_la2_iv1).performClick()
        val sheet = Tools.open(editor, editor.findViewById(R.id.tv_recognition)) as WmIDPhotoPrevActivity
        // CardSizeBean compares by value, here the job-application size named in the test with the
        // numbers 33 and 48.
        assertEquals(CardSizeBean("求职简历照", 33, 48), sheet.size)
        assertEquals("蓝色", sheet.color)
    }
}
