package com.calbevo.superpower.scan.king

import android.view.View
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J03AgreementPagesTest {

    @Test
    fun `the Mine tab opens the privacy policy and user agreement at the server's addresses`() {
        val main = SavedFiles.main()
        main.findViewById<View>(R.id.ll_four).performClick()
        Launcher.idle()
        val host = System.getProperty("scan.api.host")

        for ((row, page) in listOf(R.id.rl_ys to "privacy.html", R.id.rl_invite1 to "user.html")) {
            main.findViewById<View>(row).performClick()
            val web = Launcher.next(main).findViewById<WebView>(R.id.webView)
            Launcher.waitFor { shadowOf(web).lastLoadedUrl != null }
            assertEquals(host + "agreement/" + page, shadowOf(web).lastLoadedUrl)
        }
    }
}
