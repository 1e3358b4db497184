/*
 * Wraps one custom PDF merge request: invoking it suspends on the view model's main repository
 * with the stored body and returns the wrapped result.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.CustomMergePdfResponsSI
import com.calbevo.superpower.scan.king.bean.PdfProcessResponsSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

class CustomMergePdfResult(private val viewModel: MainViewModelSI,private val body:CustomMergePdfResponsSI) {

    suspend operator fun invoke():ResultDataSR<PdfProcessResponsSI>{
        return viewModel.mainRepository.custom_merge_pdf(body)
    }
}
