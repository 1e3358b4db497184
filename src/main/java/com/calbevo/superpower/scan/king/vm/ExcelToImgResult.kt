/*
 * Sends the stored Excel request to the repository's exceltoimg call when invoked, returning a
 * result typed with the PDF-to-image response.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.ExcelToImgRequestSI
import com.calbevo.superpower.scan.king.bean.PdfToImgResponsSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

class ExcelToImgResult(private val viewModel: MainViewModelSI, private val body:ExcelToImgRequestSI) {

    suspend operator fun invoke():ResultDataSR<PdfToImgResponsSI>{
        return viewModel.mainRepository.exceltoimg(body)
    }
}
