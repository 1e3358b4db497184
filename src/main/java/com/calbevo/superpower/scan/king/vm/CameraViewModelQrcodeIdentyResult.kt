/*
 * Extends the camera view model with QR code identification, delegated to the repository.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.QRcodeResponse
import com.calbevo.superpower.scan.king.bean.QrcodeRequestSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

/**
 * 二维码识别
 * @return 返回识别结果
 */
suspend fun CameraViewModel.qrcodeIdentyResult(map: QrcodeRequestSI): ResultDataSR<QRcodeResponse>{
    // Returns the repository's wrapped response unchanged, and the request is not validated here.
    return cameraRepository.qrcodeIdenty(map)
}
