package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.PdfToImgRequestSI

/**
 * Thin pass-through; the caller receives the repository result and handles any error itself.
 */
suspend fun MainViewModelSI.pdfToImgResult(body: PdfToImgRequestSI) =
    mainRepository.pdftoimg(body)
