package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.ImgToPdfResponsSI
import com.calbevo.superpower.scan.king.bean.WordToImgRequestSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

/**
 * Takes the same request type as the Word-to-image call, but the response is ImgToPdfResponsSI.
 */
suspend fun MainViewModelSI.wordToPdfResult(body: WordToImgRequestSI): ResultDataSR<ImgToPdfResponsSI> {
    return mainRepository.wordtopdf(body)
}
