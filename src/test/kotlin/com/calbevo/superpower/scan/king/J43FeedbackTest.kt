/*
 * Tests the feedback screen. A short phone number, and then blank content, must each be refused
 * with their own toast. A valid submission with the complaint option must finish the screen and
 * reach the local server, which records it in StubServer.FEEDBACK. A second test copies the
 * customer-service contact from a dialog to the clipboard.
 */
package com.calbevo.superpower.scan.king

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.EditText
import com.calbevo.superpower.scan.king.ui.mine.FeedbackActivitySI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class J43FeedbackTest {

    @Test
    fun `feedback is refused without a valid phone or content, then reaches the server`() {
        // Points scan.api.host at the local server so the submission lands there.
        Launcher.useLocalServer()
        val screen = Robolectric.buildActivity(FeedbackActivitySI::class.java).setup().get()
        val phone = screen.findViewById<EditText>(R.id.et_phone)
        val idea = screen.findViewById<EditText>(R.id.et_idea)
        val commit = screen.findViewById<View>(R.id.tv_commit)

        phone.setText("12345"); idea.setText("识别很准")
        commit.performClick(); Launcher.idle()
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        // Content made only of spaces counts as empty and gives the empty-content toast.
        phone.setText("13800138000"); idea.setText("   ")
        commit.performClick(); Launcher.idle()
        assertEquals("反馈内容或者联系人不能为空", ShadowToast.getTextOfLatestToast())

        idea.setText("识别很准")
        // rb_ts picks the option that the server must receive as COMPLAINT.
        screen.findViewById<View>(R.id.rb_ts).performClick()
        commit.performClick()
        // The submission is not checked until the screen finishes; waitFor polls for that for up
        // to 20 s.
        Launcher.waitFor { screen.isFinishing }
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast())
        assertTrue(StubServer.FEEDBACK.any { it.contains("识别很准") && it.contains("13800138000") && it.contains("COMPLAINT") })
    }

    @Test
    fun `the customer service contact is copied`() {
        val screen = Robolectric.buildActivity(FeedbackActivitySI::class.java).setup().get()
        screen.findViewById<View>(R.id.tv_lxkf).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_privacy).performClick()
        val clip = (screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("1234567890", clip.getItemAt(0).text.toString())
    }
}
