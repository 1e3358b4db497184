package com.calbevo.superpower.scan.king.repository

import com.calbevo.superpower.scan.king.bean.ImgToDecumentRequestSI
import com.calbevo.superpower.scan.king.bean.WmHsImageBean
import com.calbevo.superpower.scan.king.bean.WmTemplateImageBean
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR
import com.calbevo.superpower.scan.king.repository.datasource.WmRemoteDataSource

/**
 * Forwards to WmRemoteDataSource and returns each ResultDataSR unchanged.
 */
class WmHsAiRepository constructor(private val hsAiRepository: WmRemoteDataSource) {
    /**
     * Both payload types are nullable, so a Success may carry null. Callers must check the value
     * after matching Success.
     */
    suspend fun getTemplateUse(map: ImgToDecumentRequestSI): ResultDataSR<WmTemplateImageBean?> {


        val result = hsAiRepository.getTemplateUse(map)
        if (result is ResultDataSR.Success) {
        }
        return result

    }
    suspend fun getIntelligentBeautiful(map:  ImgToDecumentRequestSI): ResultDataSR<WmHsImageBean?>{


        val result = hsAiRepository.getIntelligentBeautiful(map)
        if (result is ResultDataSR.Success) {
        }
        return result

    }

}
