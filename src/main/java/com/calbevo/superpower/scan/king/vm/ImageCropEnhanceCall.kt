/*
 * Invoking sends the stored request through the view model repository's image_crop_enhance suspend
 * method.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.ImageCropEnhanceRequestSI

class ImageCropEnhanceCall(
    private val viewModel: ResultScanFileViewModel,
    private val map: ImageCropEnhanceRequestSI
) {
    suspend operator fun invoke() = viewModel.repository.image_crop_enhance(map)
}
