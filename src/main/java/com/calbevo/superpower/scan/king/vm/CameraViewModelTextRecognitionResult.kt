/*
 * Sends an image-to-document request to the repository's text recognition call and returns its
 * wrapped response unchanged.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.ImgToDecumentRequestSI
import com.calbevo.superpower.scan.king.bean.TextRecognitionResponsSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

/**
 * 文字识别
 * @return 返回识别结果
 */
suspend fun CameraViewModel.textRecognitionResult(body: ImgToDecumentRequestSI):ResultDataSR<TextRecognitionResponsSI>{
    return cameraRepository.text_recognition(body)
}
