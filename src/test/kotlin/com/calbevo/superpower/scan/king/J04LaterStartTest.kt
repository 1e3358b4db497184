/*
 * Checks that a launch with the agreement already accepted rewrites the stored privacy and user
 * agreement addresses from the scan.api.host system property and then starts MainActivity. The old
 * privacy value is stored before launch, so the check only passes if the launch replaces it.
 * Waiting on that value keeps the asserts from running before the refresh has happened.
 */
package com.calbevo.superpower.scan.king

import com.calbevo.superpower.scan.king.config.AppConfigSI
import com.calbevo.superpower.scan.king.ui.MainActivity
import com.calbevo.superpower.scan.king.util.MmkvUtilSI
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J04LaterStartTest {

    @Test
    fun `a later start refreshes the agreement addresses and goes on to main`() {
        AppConfigSI.saveAgreement(true)
        MmkvUtilSI.set("privacy_agreement", "https://old.example/privacy")
        val splash = Launcher.launch().get()
        val host = System.getProperty("scan.api.host")
        Launcher.waitFor { MmkvUtilSI.getString("privacy_agreement") == host + "agreement/privacy.html" }
        // The further 3000 of idle lets work still pending after the refresh run, so the next
        // started activity exists when it is read.
        Launcher.idle(3000)

        assertEquals(host + "agreement/privacy.html", MmkvUtilSI.getString("privacy_agreement"))
        assertEquals(host + "agreement/user.html", MmkvUtilSI.getString("user_agreement"))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
