/*
 * Both methods pass an ImgToDecumentRequestSI to the same-named method of WmRemoteDataSource and
 * return its ResultDataSR unchanged. That data source is the only state the class holds.
 */
package com.calbevo.superpower.scan.king.repository

import com.calbevo.superpower.scan.king.bean.ImgToDecumentRequestSI
import com.calbevo.superpower.scan.king.bean.WmHsImageBean
import com.calbevo.superpower.scan.king.bean.WmTemplateImageBean
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR
import com.calbevo.superpower.scan.king.repository.datasource.WmRemoteDataSource

class WmHsAiRepository constructor(private val remoteDataSource: WmRemoteDataSource) {
    /**
     * The payload type is nullable, so even a Success can hold no WmTemplateImageBean.
     */
    suspend fun getTemplateUse(map: ImgToDecumentRequestSI): ResultDataSR<WmTemplateImageBean?> {


        val result = remoteDataSource.getTemplateUse(map)
        if (result is ResultDataSR.Success) {
        }
        return result

    }
    /**
     * As with getTemplateUse, a Success here may carry a null WmHsImageBean.
     */
    suspend fun getIntelligentBeautiful(map:  ImgToDecumentRequestSI): ResultDataSR<WmHsImageBean?>{


        val result = remoteDataSource.getIntelligentBeautiful(map)
        if (result is ResultDataSR.Success) {
        }
        return result

    }

}
