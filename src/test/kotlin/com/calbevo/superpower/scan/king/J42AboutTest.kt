/*
 * Opens the About screen and checks that its version text reads V1.0.0, with a leading V and no
 * space.
 */
package com.calbevo.superpower.scan.king

import android.widget.TextView
import com.calbevo.superpower.scan.king.ui.mine.AboutUsActivitySI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class J42AboutTest {

    @Test
    fun `About us shows the app's version`() {
        val about = Robolectric.buildActivity(AboutUsActivitySI::class.java).setup().get()
        assertEquals("V1.0.0", about.findViewById<TextView>(R.id.tv_version).text.toString())
    }
}
