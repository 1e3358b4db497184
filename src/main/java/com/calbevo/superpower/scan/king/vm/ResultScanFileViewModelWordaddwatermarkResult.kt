/*
 * Passes a word-to-image request to the repository's watermark call and returns the wrapped
 * PDF-to-word response as it comes.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.PdfToWordResponsSI
import com.calbevo.superpower.scan.king.bean.WordToImgRequestSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

suspend fun ResultScanFileViewModel.wordaddwatermarkResult(body: WordToImgRequestSI): ResultDataSR<PdfToWordResponsSI> {
    return repository.wordaddwatermark(body)
}
