/*
 * Holds an ImgToDecumentRequestSI body and sends it to the repository's logoIdenty call; invoke
 * returns the result, typed as CarIdentyResponse, without checking it.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.CarIdentyResponse
import com.calbevo.superpower.scan.king.bean.ImgToDecumentRequestSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

class LogoIdentyResultSuspend(private val viewModel: CameraViewModel,private val map: ImgToDecumentRequestSI) {
     suspend fun invoke():ResultDataSR<CarIdentyResponse> {
        return viewModel.cameraRepository.logoIdenty(map)
    }
}
