/*
 * Fetches update data by passing the stored request to mainRepository.getUpdate; the wrapped
 * payload is nullable, so callers must handle a missing bean.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.UpdateBeanSI
import com.calbevo.superpower.scan.king.bean.UpdateRequestSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

class MainUpdateResult(private val viewModel: MainViewModelSI,private val body:UpdateRequestSI) {

    suspend operator fun invoke():ResultDataSR<UpdateBeanSI?>{
        return viewModel.mainRepository.getUpdate(body)
    }
}
