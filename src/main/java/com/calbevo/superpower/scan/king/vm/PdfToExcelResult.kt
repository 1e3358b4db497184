package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.PdfToImgRequestSI

/**
 * Excel conversion takes the same request type as image conversion.
 */
suspend fun MainViewModelSI.pdfToExcelResult(body: PdfToImgRequestSI) =
    mainRepository.pdftoexcel(body)
