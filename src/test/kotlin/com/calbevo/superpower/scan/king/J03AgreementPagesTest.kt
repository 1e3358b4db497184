/*
 * Checks where the agreement web pages point. From the Mine tab, the privacy and user rows must
 * open a web screen loading the server's agreement pages. A full page address passed to
 * WAActivitySI3 in the url extra must load as given for type 0 and type 1 alike. Expected
 * addresses are built from the scan.api.host system property, so the test and the app must see the
 * same host.
 */
package com.calbevo.superpower.scan.king

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.calbevo.superpower.scan.king.ui.web.WAActivitySI3
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J03AgreementPagesTest {

    @Test
    fun `the Mine tab opens the privacy policy and user agreement at the server's addresses`() {
        val main = SavedFiles.main()
        // ll_four opens the tab, and idle lets the switch finish before its rows are looked up.
        main.findViewById<View>(R.id.ll_four).performClick()
        Launcher.idle()
        val host = System.getProperty("scan.api.host")

        // Each pair maps a row id to the page file it must load; for example, rl_ys must give the
        // host plus "agreement/privacy.html".
        for ((row, page) in listOf(R.id.rl_ys to "privacy.html", R.id.rl_invite1 to "user.html")) {
            main.findViewById<View>(row).performClick()
            val web = Launcher.next(main).findViewById<WebView>(R.id.webView)
            // Loading follows the click asynchronously, so the check waits until the WebView has
            // recorded a URL.
            Launcher.waitFor { shadowOf(web).lastLoadedUrl != null }
            assertEquals(host + "agreement/" + page, shadowOf(web).lastLoadedUrl)
        }
    }

    @Test
    fun `a page address given instead of an agreement key is shown, whatever the type`() {
        // This test builds the activity directly rather than through the launch path, so it sets
        // up the local server itself.
        Launcher.useLocalServer()
        val page = System.getProperty("scan.api.host") + "agreement/user.html"
        // Both type values are tried, so a full address must load the same way whichever type is
        // passed.
        for (type in listOf(0, 1)) {
            val intent = Intent(RuntimeEnvironment.getApplication(), WAActivitySI3::class.java)
                .putExtra("url", page).putExtra("title", "用户协议").putExtra("type", type)
            val web = Robolectric.buildActivity(WAActivitySI3::class.java, intent).setup().get().findViewById<WebView>(R.id.webView)
            Launcher.waitFor { shadowOf(web).lastLoadedUrl != null }
            assertEquals(page, shadowOf(web).lastLoadedUrl)
        }
    }
}
