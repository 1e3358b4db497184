/*
 * Uses the same request type as the Excel-to-image call, but asks the repository's exceltopdf for
 * a result wrapped in the image-to-PDF response.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.ExcelToImgRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToPdfResponsSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

class ExcelToPdfResult(private val viewModel: MainViewModelSI, private val body: ExcelToImgRequestSI) {

    suspend operator fun invoke():ResultDataSR<ImgToPdfResponsSI> {
        return viewModel.mainRepository.exceltopdf(body)
    }
}
