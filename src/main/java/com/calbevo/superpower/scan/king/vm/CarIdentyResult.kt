/*
 * Exposes the repository's carIdenty call as a suspend extension on CameraViewModel.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.CarIdentyRequestSI
import com.calbevo.superpower.scan.king.bean.CarIdentyResponse
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

/**
 * Whatever the repository returns or throws passes through unchanged.
 */
suspend fun CameraViewModel.carIdentyResult(map: CarIdentyRequestSI): ResultDataSR<CarIdentyResponse> =
    cameraRepository.carIdenty(map)
