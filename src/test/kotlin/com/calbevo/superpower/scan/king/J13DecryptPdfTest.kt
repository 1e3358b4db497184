/*
 * Covers the PDF unlock tool and its result screen. On the process screen a wrong password brings
 * up a toast starting with Failed. After the button's two-second lock, the right password unlocks
 * the file where it lies. The second test puts a plain PDF where ResultActivity reads it for the
 * decryption case, and checks that the screen saves it.
 */
package com.calbevo.superpower.scan.king

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import com.calbevo.superpower.scan.king.ui.alltool.FileContans
import com.calbevo.superpower.scan.king.ui.alltool.FileIndex
import com.calbevo.superpower.scan.king.ui.alltool.ResultActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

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
        // The ?. and == true keep the wait going while no toast has been shown yet.
        Launcher.waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Failed") == true }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed"))

        Thread.sleep(2100) // the button takes one tap per 2 s
        password.setText("1357")
        unlock.performClick()
        // Waits for the toast text that follows a correct password.
        Launcher.waitFor { ShadowToast.getTextOfLatestToast().startsWith("解密成功") }

        // The same file is read with no password, so the unlock replaced it in place.
        assertEquals(listOf("Hidden page"), Tools.pdfPages(locked))
    }

    @Test
    fun `the result screen of a decryption saves the unlocked PDF`() {
        val app = RuntimeEnvironment.getApplication()
        // The result screen reads its PDF from the cache under FileContans.pdfdecryption, so a
        // plain PDF is copied there without running the unlock.
        Tools.pdf("open.pdf", "Open page").copyTo(File(app.cacheDir, FileContans.pdfdecryption))
        // A 4 by 4 PNG serves as the page image passed in imgList.
        val page = File(app.cacheDir, "page.png").apply { outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        // The index extra picks the decryption case of ResultActivity.
        val intent = Intent(app, ResultActivity::class.java).putExtra("index", FileIndex.pdfdecryption).putExtra("imgList", arrayListOf(page.path))
        val result = Robolectric.buildActivity(ResultActivity::class.java, intent).setup().get()

        assertEquals(listOf("Open page"), Tools.pdfPages(Tools.save(result)))
    }
}
