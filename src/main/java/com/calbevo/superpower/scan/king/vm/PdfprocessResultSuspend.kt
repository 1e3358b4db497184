/*
 * Holds a PDF process request plus an isencrypt flag; invoke passes both to the repository's
 * pdfprocess call and returns its wrapped response unchanged.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.PdfProcessRequestSI
import com.calbevo.superpower.scan.king.bean.PdfProcessResponsSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

class PdfprocessResultSuspend(private val viewModel: CameraViewModel,private val body:PdfProcessRequestSI,private val isencrypt:Boolean) {
     suspend fun invoke():ResultDataSR<PdfProcessResponsSI> {
        return viewModel.cameraRepository.pdfprocess(body,isencrypt)
    }
}
