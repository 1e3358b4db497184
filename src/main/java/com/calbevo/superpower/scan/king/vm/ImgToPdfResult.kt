/*
 * Sends an image-to-PDF request to a repository; the class goes through the main view model's
 * mainRepository, while the extension below lets a ResultScanFileViewModel use its own repository.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.ImgToPdfRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToPdfResponsSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

class ImgToPdfResult (private val viewModel: MainViewModelSI, private val body:ImgToPdfRequestSI) {

    suspend operator fun invoke():ResultDataSR<ImgToPdfResponsSI>{
        return viewModel.mainRepository.imgtopdf(body)
    }
}

suspend fun ResultScanFileViewModel.imgtopdfResult(body: ImgToPdfRequestSI): ResultDataSR<ImgToPdfResponsSI> =
    repository.imgtopdf(body)
