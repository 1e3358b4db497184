/*
 * Adds to ResultScanFileViewModel a suspend call that forwards a multi-image request to
 * repository.multiimgtopdf.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.MultiimgtopdfRequestSI
import com.calbevo.superpower.scan.king.bean.PdfProcessResponsSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

/**
 * Being an extension, it sees only the view model's non-private repository; the
 * PdfProcessResponsSI result is passed through untouched.
 */
suspend fun ResultScanFileViewModel.multiimgtopdfResult(body: MultiimgtopdfRequestSI): ResultDataSR<PdfProcessResponsSI> =
    repository.multiimgtopdf(body)
