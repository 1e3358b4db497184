/*
 * Tests three recognition tiles. A word photo from the rare-word tile opens a web page with that
 * word in the "wd" query parameter. The logo and car tiles show their results in
 * TxtResultActivity.
 */
package com.calbevo.superpower.scan.king

import android.net.Uri
import android.widget.TextView
import com.calbevo.superpower.scan.king.ui.alltool.CameraIndex
import com.calbevo.superpower.scan.king.ui.alltool.TxtResultActivity
import com.calbevo.superpower.scan.king.ui.alltool.WebResouceActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [StandInCamera::class], instrumentedPackages = ["androidx.camera.core"])
class J35RecognitionTest {
    @Test
    fun `photographs a rare word and opens its dictionary page`() {
        val camera = Camera.open(CameraIndex.cspz)
        val page = Camera.shootAndOpen(camera, Tools.photo("word.jpg", "Zebra"))
        assertEquals(WebResouceActivity::class.java, page.javaClass)
        // The word is read back with Uri.getQueryParameter, which decodes it, so the check does
        // not depend on how the URL encodes it.
        assertEquals("Zebra", Uri.parse(page.intent.getStringExtra("data")).getQueryParameter("wd"))
    }

    @Test
    fun `names what a photo shows through the logo tile and lists it through the car tile`() {
        val logo = Camera.shootAndOpen(Camera.open(CameraIndex.ppsb), Tools.photo("logo.jpg", "Zebra"))
        assertEquals(TxtResultActivity::class.java, logo.javaClass)
        // The logo result is one labelled line ending in a newline.
        assertEquals("名称：Zebra\n", logo.findViewById<TextView>(R.id.tv_result).text.toString())
        val car = Camera.shootAndOpen(Camera.open(CameraIndex.clsb), Tools.photo("car.jpg", "Zebra"))
        // The car result is a heading followed by numbered guesses, here only guess 1.
        assertEquals("识别可能结果：\n1、Zebra", car.findViewById<TextView>(R.id.tv_result).text.toString())
    }
}
