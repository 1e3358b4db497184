package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.PdfMergeRequestSI

/**
 * Thin pass-through; the return type is whatever mainRepository.pdfmerge declares.
 */
suspend fun MainViewModelSI.pdfMergeResult(body: PdfMergeRequestSI) =
    mainRepository.pdfmerge(body)
