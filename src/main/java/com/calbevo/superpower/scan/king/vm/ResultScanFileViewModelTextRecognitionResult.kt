/*
 * Forwards an image-to-document request to the view model's repository text recognition call and
 * returns its wrapped result unchanged.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.ImgToDecumentRequestSI
import com.calbevo.superpower.scan.king.bean.TextRecognitionResponsSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

suspend fun ResultScanFileViewModel.textRecognitionResult(body: ImgToDecumentRequestSI): ResultDataSR<TextRecognitionResponsSI> {
    return repository.text_recognition(body)
}
