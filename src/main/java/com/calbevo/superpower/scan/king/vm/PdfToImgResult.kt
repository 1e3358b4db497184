package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.PdfToImgRequestSI
import com.calbevo.superpower.scan.king.bean.PdfToImgResponsSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

/**
 * Thin pass-through; the caller receives the repository result and handles any error itself.
 */
suspend fun MainViewModelSI.pdfToImgResult(body: PdfToImgRequestSI) =
    mainRepository.pdftoimg(body)

/**
 * Suspends, so it must run inside a coroutine; the repository result passes through.
 */
suspend fun ResultScanFileViewModel.pdftoimgResult(body: PdfToImgRequestSI): ResultDataSR<PdfToImgResponsSI> =
    repository.pdftoimg(body)
