/*
 * Turns the response's pdf text into UTF-8 bytes, Base64-encodes them and passes the result in a
 * request to the activity view model's long-image call.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import android.util.Base64

import com.calbevo.superpower.scan.king.bean.PdfProcessResponsSI
import com.calbevo.superpower.scan.king.bean.PdfToImgRequestSI

import kotlin.text.Charsets

class PdfToLongImgTask (private val pdfResponse: PdfProcessResponsSI, private val activity: Result2Activity) {


    fun send() {
        val bytes: ByteArray = pdfResponse.pdf.toByteArray(Charsets.UTF_8)
        // NO_WRAP keeps the output on one line, so "ab" becomes "YWI=".
        val bytesBase64: ByteArray = Base64.encode(bytes, Base64.NO_WRAP)
        val bytesToStrBase64 =  String(bytesBase64, charset = Charsets.UTF_8)

        activity.mViewModel.pdftolongimg(PdfToImgRequestSI(bytesToStrBase64))
    }


}
