/*
 * Exposes the repository's imgtodocument call, under the name imgToExcelResult, as a suspend
 * extension on CameraViewModel.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.ImgToDecumentRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToDocumentResponsSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

/**
 * Whatever the repository returns or throws reaches the caller unchanged.
 */
suspend fun CameraViewModel.imgToExcelResult(body: ImgToDecumentRequestSI): ResultDataSR<ImgToDocumentResponsSI> =
    cameraRepository.imgtodocument(body)
