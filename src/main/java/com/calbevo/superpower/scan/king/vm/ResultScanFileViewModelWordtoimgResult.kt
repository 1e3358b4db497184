/*
 * Delegates word-to-image conversion to the repository; wordtoimg calls this on the IO dispatcher
 * and then writes out the Base64 images it returns.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.PdfToImgResponsSI
import com.calbevo.superpower.scan.king.bean.WordToImgRequestSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

suspend fun ResultScanFileViewModel.wordtoimgResult(body: WordToImgRequestSI): ResultDataSR<PdfToImgResponsSI> {
    return repository.wordtoimg(body)
}
