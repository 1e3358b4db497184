/*
 * Runs the same single-line Base64 encoding of the pdf text, but sends the request to the view
 * model's pdftoppt call.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import android.util.Base64

import com.calbevo.superpower.scan.king.bean.PdfProcessResponsSI
import com.calbevo.superpower.scan.king.bean.PdfToImgRequestSI

import kotlin.text.Charsets

class PdfToPptTask (private val pdfResponse: PdfProcessResponsSI, private val activity: Result2Activity) {


    fun send() {
        val bytes: ByteArray = pdfResponse.pdf.toByteArray(Charsets.UTF_8)
        val bytesBase64: ByteArray = Base64.encode(bytes, Base64.NO_WRAP)
        // Base64 output is plain ASCII, so reading it as UTF-8 gives the same characters, one per
        // byte.
        val bytesToStrBase64 =  String(bytesBase64, charset = Charsets.UTF_8)

        activity.mViewModel.pdftoppt(PdfToImgRequestSI(bytesToStrBase64))
    }
}
