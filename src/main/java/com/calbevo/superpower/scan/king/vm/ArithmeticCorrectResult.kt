/*
 * Exposes the repository's arithmetic_correct call as a suspend extension on CameraViewModel.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.ImgToDecumentRequestSI
import com.calbevo.superpower.scan.king.bean.KspgResponsSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

/**
 * Whatever the repository returns or throws reaches the caller unchanged.
 */
suspend fun CameraViewModel.arithmeticCorrectResult(body: ImgToDecumentRequestSI): ResultDataSR<KspgResponsSI> =
    cameraRepository.arithmetic_correct(body)
