/*
 * Builds a bare activity on BaseFileActivitySI and uploads the same eight bytes three ways: from a
 * file path, from the bytes themselves, and once-encoded. Each result is decoded back and
 * compared. A helper keeps the main looper running until the callback fires.
 */
package com.calbevo.superpower.scan.king

import android.os.Looper
import com.calbevo.superpower.scan.king.ui.base.BaseFileActivitySI
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Base64

/**
 * What a screen uploads for a file: its bytes Base64-encoded twice (once for readFileByBytesOne),
 * whatever the bytes are, delivered on the main thread.
 */
@RunWith(RobolectricTestRunner::class)
class UploadBase64Test {

    /**
     * Supplies only a platform layout, so the base activity can be built and set up without any
     * app screen.
     */
    class UploadActivity : BaseFileActivitySI() {
        override fun setLayoutId() = android.R.layout.simple_list_item_1
    }

    private fun await(read: ((String) -> Unit) -> Unit): String {
        var sent: String? = null
        read { sent = it }
        val end = System.currentTimeMillis() + 5000
        // The callback arrives through the main looper, so it is idled here. After 5 s, sent is
        // still null and the !! below fails the test.
        while (sent == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return sent!!
    }

    @Test
    fun fileIsSentBase64Twice() {
        // Negative bytes, a zero and a newline check that the encoding does not depend on the
        // bytes being text.
        val bytes = byteArrayOf(0x25, 0x50, 0x44, 0x46, -1, 0, 10, -128)
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "in.pdf").apply { writeBytes(bytes) }
        val activity = Robolectric.buildActivity(UploadActivity::class.java).setup().get()
        val d = Base64.getDecoder()

        assertArrayEquals(bytes, d.decode(d.decode(await { activity.readFileByBytesTwo(file.path, it) })))
        // The same double encoding, taking the bytes directly instead of a path.
        assertArrayEquals(bytes, d.decode(d.decode(await { activity.readFileByBytesTwo(bytes, it) })))
        assertArrayEquals(bytes, d.decode(await { activity.readFileByBytesOne(file.path, it) }))
    }
}
