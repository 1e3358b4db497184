/*
 * Clicks the one-tap login button and, after idling the main looper, expects the toast saying
 * one-tap login is unavailable.
 */
package com.calbevo.superpower.scan.king

import android.view.View
import com.calbevo.superpower.scan.king.ui.splash.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class J44LoginTest {

    @Test
    fun `one-tap login reports that the sign-in service is not available`() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.login).performClick()
        Launcher.idle()
        assertEquals("一键登录不可用", ShadowToast.getTextOfLatestToast())
    }
}
