package com.calbevo.superpower.scan.king.ui.alltool

import android.util.Base64
import com.calbevo.superpower.scan.king.bean.PdfProcessResponsSI
import com.calbevo.superpower.scan.king.bean.PdfToImgRequestSI

fun requestPdfToExcel(it: PdfProcessResponsSI, activity: Result2Activity) {
    // The bytes of the response's pdf string are Base64-encoded before going into the Excel
    // request.
    it.pdf.toByteArray().let { bytes ->
        val pdf = String(Base64.encode(bytes, Base64.NO_WRAP))
        activity.mViewModel.pdftoexcel(PdfToImgRequestSI(pdf))
    }
}
