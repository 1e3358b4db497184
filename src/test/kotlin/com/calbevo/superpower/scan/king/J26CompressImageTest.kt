/*
 * Checks the image compression screen opened from the album. Moving the quality bar to 40 and then
 * 80 must change the size label each time, and the saved file must be a decodable JPEG with a .jpg
 * extension.
 */
package com.calbevo.superpower.scan.king

import android.graphics.BitmapFactory
import android.widget.SeekBar
import android.widget.TextView
import com.calbevo.superpower.scan.king.ui.alltool.ImageCompressionActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class J26CompressImageTest {
    @Before fun setUp() = Tools.setUp()

    @Test
    fun `compresses a photo at each quality and saves it as the JPEG it is`() {
        Tools.photo("big.jpg", "Holiday")
        val album = Tools.album(R.id.ll_tpys)
        val screen = Tools.open(album, Tools.rows(album, R.id.rv_photo_album)[0].findViewById(R.id.picture)) as ImageCompressionActivity
        val size = screen.findViewById<TextView>(R.id.tv_size)
        val bar = screen.findViewById<SeekBar>(R.id.pbar)
        // Each call sets a quality and returns the new size label. It waits until the label
        // differs from the previous one, so a quality that gives the same size would stall until
        // the wait ends.
        fun quality(q: Int): String {
            val before = size.text.toString()
            bar.progress = q
            // Setting progress in code does not call onStopTrackingTouch, and that callback is
            // presumably what starts recompression, so the test calls it on the registered
            // listener.
            shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
            Launcher.waitFor { size.text.toString() != before }
            return size.text.toString()
        }

        Launcher.waitFor { size.text.isNotEmpty() }
        // The label shown before any seek is kept as the starting value, and both later sizes must
        // differ from it.
        val at60 = size.text.toString()
        val at40 = quality(40)
        val at80 = quality(80)
        assertTrue(at40 != at60 && at80 != at60)
        val saved = Tools.save(screen)

        assertEquals("jpg", saved.extension)
        // The first two bytes FF D8 are the JPEG start-of-image marker, which proves the content
        // is JPEG whatever the extension says.
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), saved.readBytes().copyOf(2))
        assertTrue(BitmapFactory.decodeFile(saved.path).width > 0)
    }
}
