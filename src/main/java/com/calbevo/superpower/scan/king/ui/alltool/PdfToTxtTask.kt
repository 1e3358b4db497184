/*
 * Base64-encodes the pdf text and sends it to the view model's pdftotxt call, using the same
 * request type as the other tasks.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import android.util.Base64

import com.calbevo.superpower.scan.king.bean.PdfProcessResponsSI
import com.calbevo.superpower.scan.king.bean.PdfToImgRequestSI

import kotlin.text.Charsets

class PdfToTxtTask (private val pdfResponse: PdfProcessResponsSI, private val activity: Result2Activity) {

    fun send() {
        // An empty pdf string gives an empty Base64 string, which is still sent.
        val bytes: ByteArray = pdfResponse.pdf.toByteArray(Charsets.UTF_8)
        val bytesBase64: ByteArray = Base64.encode(bytes, Base64.NO_WRAP)
        val bytesToStrBase64 =  String(bytesBase64, charset = Charsets.UTF_8)

        activity.mViewModel.pdftotxt(PdfToImgRequestSI(bytesToStrBase64))
    }
}
