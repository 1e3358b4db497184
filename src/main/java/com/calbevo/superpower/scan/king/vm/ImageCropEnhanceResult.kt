/*
 * Exposes the repository's image_crop_enhance call as a suspend extension on CameraViewModel.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.ImageCropEnhanceRequestSI
import com.calbevo.superpower.scan.king.bean.KspgResponsSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

/**
 * Whatever the repository returns or throws reaches the caller unchanged.
 */
suspend fun CameraViewModel.imageCropEnhanceResult(map: ImageCropEnhanceRequestSI): ResultDataSR<KspgResponsSI> =
    cameraRepository.image_crop_enhance(map)
