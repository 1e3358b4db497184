/*
 * Scans two QR codes with the camera. Plain text must appear on the result screen. A link must
 * open WebResouceActivity, load that URL into its WebView, and still show one page, the
 * scan-result title and the same URL after the activity is recreated.
 */
package com.calbevo.superpower.scan.king

import android.webkit.WebView
import android.widget.TextView
import com.calbevo.superpower.scan.king.ui.alltool.CameraIndex
import com.calbevo.superpower.scan.king.ui.alltool.WebResouceActivity
import com.calbevo.superpower.scan.king.ui.web.WebFragmentSI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StandInCamera::class], instrumentedPackages = ["androidx.camera.core"])
class J29QrCodeTest {
    @Test
    fun `scans a QR code and reads its text, and a QR code with a link opens the page`() {
        val camera = Camera.open(CameraIndex.qrCode)
        val result = Camera.shootAndOpen(camera, Camera.qr("Meet at gate 4"))
        // Decoding finishes after the screen opens, so the test waits for text before comparing
        // it.
        Launcher.waitFor { result.findViewById<TextView>(R.id.tv_result).text.isNotEmpty() }
        assertEquals("Meet at gate 4", result.findViewById<TextView>(R.id.tv_result).text.toString())

        val page = Camera.shootAndOpen(camera, Camera.qr("http://127.0.0.1/menu"))
        assertEquals(WebResouceActivity::class.java, page.javaClass)
        // The URL reaches the page screen unchanged through the "data" extra.
        assertEquals("http://127.0.0.1/menu", page.intent.getStringExtra("data"))
        assertEquals("http://127.0.0.1/menu", shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)

        // recreated (rotation, process death), the page screen keeps its one page and its title
        val again = Robolectric.buildActivity(WebResouceActivity::class.java, page.intent).setup().recreate().get()
        // On recreation the fragment manager restores fragments it already held, so exactly one
        // WebFragmentSI means the screen does not add a second one on top.
        assertEquals(1, again.supportFragmentManager.fragments.count { it is WebFragmentSI })
        assertEquals("扫码结果", again.findViewById<TextView>(R.id.tv_title_title).text.toString())
        assertEquals("http://127.0.0.1/menu", shadowOf(again.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
