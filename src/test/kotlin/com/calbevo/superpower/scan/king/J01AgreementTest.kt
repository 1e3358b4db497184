/*
 * Drives the first start through the agreement dialog under Robolectric. With consent cleared, the
 * launch screen must show AgreementDialogScan. Agreeing stores consent, closes the dialog, starts
 * MainActivity and finishes the launch screen. Declining finishes the launch screen with nothing
 * started and consent still unset.
 */
package com.calbevo.superpower.scan.king

import android.widget.TextView
import com.calbevo.superpower.scan.king.config.AppConfigSI
import com.calbevo.superpower.scan.king.ui.MainActivity
import com.calbevo.superpower.scan.king.ui.splash.AgreementDialogScan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class J01AgreementTest {

    @Test
    fun `J1 first start shows the agreement, accepting stores consent and opens main`() {
        // Consent is cleared first, since an earlier test in the same run may have left it set, so
        // the launch takes the first-start path.
        AppConfigSI.saveAgreement(false)
        val splash = Launcher.launch().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is AgreementDialogScan && dialog.isShowing)
        assertFalse(AppConfigSI.isAgree())

        dialog.findViewById<TextView>(R.id.tv_agree).performClick()
        // This gives queued work after the click time to run before the checks.
        Launcher.idle(3000)

        assertTrue(AppConfigSI.isAgree())
        assertFalse(dialog.isShowing)
        // nextStartedActivity takes the next intent off Robolectric's record of started
        // activities; its component names the screen that was opened.
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun `J2 declining the agreement closes the app`() {
        AppConfigSI.saveAgreement(false)
        val splash = Launcher.launch().get()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_cancel).performClick()

        assertTrue(splash.isFinishing)
        assertFalse(AppConfigSI.isAgree())
        // null here means the launch screen started no other screen after the decline.
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }
}
