package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.PdfToImgResponsSI
import com.calbevo.superpower.scan.king.bean.WordToImgRequestSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

/**
 * Passes the request straight to mainRepository.wordtoimg and returns its result unchanged.
 */
suspend fun MainViewModelSI.wordToImgResult(body: WordToImgRequestSI): ResultDataSR<PdfToImgResponsSI> {
    return mainRepository.wordtoimg(body)
}
