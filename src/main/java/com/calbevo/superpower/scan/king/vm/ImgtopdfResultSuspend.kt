/*
 * Holds an image-to-PDF request and, when invoke is called, forwards it to the view model's
 * repository, returning that repository result unchanged.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.ImgToPdfRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToPdfResponsSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

class ImgtopdfResultSuspend(private val viewModel: CameraViewModel, private val body:ImgToPdfRequestSI) {
     suspend fun invoke():ResultDataSR<ImgToPdfResponsSI> {
        return viewModel.cameraRepository.imgtopdf(body)
    }
}
