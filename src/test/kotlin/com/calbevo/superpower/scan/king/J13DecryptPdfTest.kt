package com.calbevo.superpower.scan.king

import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class J13DecryptPdfTest {
    @Before fun setUp() = Tools.setUp()

    @Test
    fun `a wrong password is refused, the right one unlocks the PDF in place`() {
        val locked = Tools.pdf("locked.pdf", "Hidden page", password = "1357")
        val list = Tools.fileList(R.id.ll_pdf_jiem)
        val process = Tools.open(list, Tools.row(list, "locked"))
        val password = process.findViewById<EditText>(R.id.et_pwd)
        val unlock = process.findViewById<View>(R.id.tv_process)

        password.setText("9999")
        unlock.performClick()
        Launcher.waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Failed") == true }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed"))

        Thread.sleep(2100) // the button takes one tap per 2 s
        password.setText("1357")
        unlock.performClick()
        Launcher.waitFor { ShadowToast.getTextOfLatestToast().startsWith("解密成功") }

        assertEquals(listOf("Hidden page"), Tools.pdfPages(locked))
    }
}
