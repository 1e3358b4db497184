/*
 * Holds an image-to-document request; invoke hands it to the repository's imgtodocument call and
 * returns the wrapped response without inspecting it.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.ImgToDecumentRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToDocumentResponsSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

class ImgtowordResultSuspend(private val viewModel: CameraViewModel, private val body: ImgToDecumentRequestSI) {
     suspend fun invoke():ResultDataSR<ImgToDocumentResponsSI> {
        return viewModel.cameraRepository.imgtodocument(body)
    }
}
