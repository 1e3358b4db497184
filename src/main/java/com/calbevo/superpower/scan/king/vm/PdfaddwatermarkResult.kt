/*
 * Gives ResultScanFileViewModel a suspend call that sends a PdfToImgRequestSI to
 * repository.pdfaddwatermark and returns the reply.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.PdfProcessResponsSI
import com.calbevo.superpower.scan.king.bean.PdfToImgRequestSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

/**
 * Reuses the PdfToImgRequestSI request type for watermarking and passes the PdfProcessResponsSI
 * result back without change.
 */
suspend fun ResultScanFileViewModel.pdfaddwatermarkResult(body: PdfToImgRequestSI): ResultDataSR<PdfProcessResponsSI> =
    repository.pdfaddwatermark(body)
