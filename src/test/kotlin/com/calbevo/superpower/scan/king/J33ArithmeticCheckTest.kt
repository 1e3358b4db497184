/*
 * Tests the arithmetic-check tool (kspg index) the same way as the erase test. A photo of a sum is
 * processed and saved, and the result must be 900 pixels wide and recorded under CameraIndex.kspg.
 */
package com.calbevo.superpower.scan.king

import android.graphics.BitmapFactory
import com.calbevo.superpower.scan.king.ui.alltool.CameraIndex
import com.calbevo.superpower.scan.king.ui.alltool.ResultScanSjccActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [StandInCamera::class], instrumentedPackages = ["androidx.camera.core"])
class J33ArithmeticCheckTest {
    @Test
    fun `photographs sums and saves the checked page`() {
        val camera = Camera.open(CameraIndex.kspg)
        val result = Camera.shootAndOpen(camera, Tools.photo("sums.jpg", "2+2=4")) as ResultScanSjccActivity
        // Saving is attempted only once data_error holds 1000, so the checked page is ready.
        Launcher.waitFor { result.mViewModel.data_error.value == 1000 }

        val saved = Tools.save(result)
        assertEquals(900, BitmapFactory.decodeFile(saved.path).width)
        assertEquals(CameraIndex.kspg, Camera.savedRow(saved).file_index)
    }
}
