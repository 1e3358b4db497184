/*
 * Tests the text-extraction tool. A photo of printed text must appear as editable text, and the
 * saved file must hold whatever the field contains at save time.
 */
package com.calbevo.superpower.scan.king

import android.widget.EditText
import com.calbevo.superpower.scan.king.ui.alltool.CameraIndex
import com.calbevo.superpower.scan.king.ui.alltool.ResultScanTxtActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [StandInCamera::class], instrumentedPackages = ["androidx.camera.core"])
class J34ExtractTextTest {
    @Test
    fun `photographs printed text, gets it as editable text and saves it`() {
        val camera = Camera.open(CameraIndex.wztq)
        val result = Camera.shootAndOpen(camera, Tools.photo("note.jpg", "Buy milk")) as ResultScanTxtActivity
        val text = result.findViewById<EditText>(R.id.et_text)
        Launcher.waitFor { text.text.isNotEmpty() }
        assertEquals("Buy milk", text.text.toString())

        // Editing before saving shows that saving writes the field's current text, not the
        // recognised text.
        text.setText("Buy oat milk")
        val saved = Tools.save(result)
        assertEquals("Buy oat milk", saved.readText())
    }
}
