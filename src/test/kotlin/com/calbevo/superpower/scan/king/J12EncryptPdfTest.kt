/*
 * Covers the PDF lock tool. A file is picked from the ll_pdf_jm list, a password is typed on the
 * process screen, and tv_process opens PdfEncryptResultActivity, whose save writes the locked
 * file. A read without the password must throw, and a read with it must return the text. A
 * password with a leading zero must work as typed. Saving with iv_download_cover over an already
 * saved PDF must keep a single record and show FileSaveDialog.
 */
package com.calbevo.superpower.scan.king

import android.view.View
import android.widget.EditText
import com.calbevo.superpower.scan.king.dialog.FileSaveDialog
import com.calbevo.superpower.scan.king.ui.alltool.FileTypeIndex
import com.calbevo.superpower.scan.king.ui.alltool.PdfEncryptResultActivity
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class J12EncryptPdfTest {
    @Before fun setUp() = Tools.setUp()

    @Test
    fun `locks a PDF with a four-digit password and saves it`() {
        Tools.pdf("contract.pdf", "Secret terms")
        val list = Tools.fileList(R.id.ll_pdf_jm)
        val process = Tools.open(list, Tools.row(list, "contract"))
        process.findViewById<EditText>(R.id.et_pwd).setText("2468")

        val result = Tools.open(process, process.findViewById<View>(R.id.tv_process)) as PdfEncryptResultActivity
        val saved = Tools.save(result)

        // A read with no password must throw PDFBox's InvalidPasswordException, which shows the
        // saved file is locked and is not a plain copy.
        assertThrows(InvalidPasswordException::class.java) { Tools.pdfPages(saved) }
        assertEquals(listOf("Secret terms"), Tools.pdfPages(saved, "2468"))
    }

    @Test
    fun `takes a four-digit password starting with zero`() {
        Tools.pdf("memo.pdf", "Private")
        val list = Tools.fileList(R.id.ll_pdf_jm)
        val process = Tools.open(list, Tools.row(list, "memo"))
        // 0123 must stay four characters; read as a number it would be 123.
        process.findViewById<EditText>(R.id.et_pwd).setText("0123")

        val result = Tools.open(process, process.findViewById<View>(R.id.tv_process)) as PdfEncryptResultActivity
        assertEquals(listOf("Private"), Tools.pdfPages(Tools.save(result), "0123"))
    }

    @Test
    fun `locking a saved PDF over itself keeps its one row and shows the saved dialog`() {
        SavedFiles.none()
        val contract = Tools.pdf("contract.pdf", "Secret terms")
        SavedFiles.save(contract, FileTypeIndex.pdf)
        val list = Tools.fileList(R.id.ll_pdf_jm)
        val process = Tools.open(list, Tools.row(list, "contract"))
        process.findViewById<EditText>(R.id.et_pwd).setText("2468")

        val result = Tools.open(process, process.findViewById<View>(R.id.tv_process)) as PdfEncryptResultActivity
        // Saving through iv_download_cover writes to the original file's path instead of a new
        // one.
        assertEquals(contract.absolutePath, Tools.save(result, R.id.iv_download_cover).absolutePath)
        assertTrue(ShadowDialog.getShownDialogs().any { it is FileSaveDialog && it.isShowing })
        assertEquals(listOf("Secret terms"), Tools.pdfPages(contract, "2468"))
        // Still one record after saving over the file: the cover save adds no second row.
        assertEquals(1, SavedFiles.all().size)
    }
}
