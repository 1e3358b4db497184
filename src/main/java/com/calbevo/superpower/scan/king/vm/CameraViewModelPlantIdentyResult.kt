/*
 * Extends the camera view model with plant identification, passing the request to the repository.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.CarIdentyResponse
import com.calbevo.superpower.scan.king.bean.PlantRequestSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

/**
 * 植物识别
 * @return 返回识别结果
 */
suspend fun CameraViewModel.plantIdentyResult(map: PlantRequestSI):ResultDataSR<CarIdentyResponse>{
    // The repository result is returned without checks or mapping.
    return cameraRepository.plantIdenty(map)
}
