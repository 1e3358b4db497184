/*
 * Reports whether a PDF at the given path cannot be opened with full permissions. A wrong-password
 * error counts as encrypted, and any other read failure returns false.
 */
package com.calbevo.superpower.scan.king.util

import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.exceptions.BadPasswordException

object PdfComm {

    /**
     * 判断Pdf文件是否加密
     *
     * @param pdfPath
     * @return true:加密
     */
    fun isPdfEncrypted(pdfPath: String): Boolean {
        val pdfFile: PdfReader
        return try {
            pdfFile = PdfReader(pdfPath)
            !pdfFile.isOpenedWithFullPermissions
        } catch (ex: BadPasswordException) {
            println("密码错误")
            true
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }
}
