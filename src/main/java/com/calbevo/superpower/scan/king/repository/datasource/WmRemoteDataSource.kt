/*
 * Fetches two kinds of processed-image results from a remote service and turns each reply into a
 * success or error result. Each public method runs its private request inside safeApiCall. The
 * private request builds a new Retrofit client for every call, treats only code 200 as success,
 * and turns both other codes and thrown exceptions into an error message.
 */
package com.calbevo.superpower.scan.king.repository.datasource

import com.calbevo.superpower.scan.king.api.NEW_URL
import com.calbevo.superpower.scan.king.api.RetrofitClientSI
import com.calbevo.superpower.scan.king.bean.ImgToDecumentRequestSI
import com.calbevo.superpower.scan.king.bean.WmHsImageBean
import com.calbevo.superpower.scan.king.bean.WmTemplateImageBean
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR
import com.calbevo.superpower.scan.king.util.safeApiCall

class WmRemoteDataSource {

    /**
     *  智能美化
     */
    private suspend fun requestIntelligentBeautiful(map: ImgToDecumentRequestSI): ResultDataSR<WmHsImageBean> {
        // runCatching catches any exception from the network call, coroutine cancellation
        // included, and sends it to onFailure.
        return runCatching {
            RetrofitClientSI(NEW_URL).service.getIntelligentBeautiful(map)
        }.fold(onSuccess = {
            if (it.code == 200) {
                ResultDataSR.Success(it.data)
            } else {
                // A code other than 200 keeps only the server's message, and any data in the reply
                // is dropped.
                ResultDataSR.ErrorMessage("Failed to ${it.message}")
            }
        }, onFailure = {
            ResultDataSR.ErrorMessage("Failed to ${it.message}")
        })
    }

    /**
     *  模板使用
     */
    private suspend fun requestTemplateUse(map: ImgToDecumentRequestSI): ResultDataSR<WmTemplateImageBean> {
        return runCatching {
            RetrofitClientSI(NEW_URL).service.getTemplateUse(map)
        }.fold(onSuccess = {
            if (it.code == 200) {
                ResultDataSR.Success(it.data)
            } else {
                ResultDataSR.ErrorMessage("Failed to ${it.message}")
            }
        }, onFailure = {
            ResultDataSR.ErrorMessage("Failed to ${it.message}")
        })
    }

    /**
     * The return type is inferred from what safeApiCall returns when it wraps the private request.
     */
    suspend fun getIntelligentBeautiful(map: ImgToDecumentRequestSI) =
        safeApiCall {
            requestIntelligentBeautiful(map)
        }

    suspend fun getTemplateUse(map: ImgToDecumentRequestSI) =
        safeApiCall {
            requestTemplateUse(map)
        }

}
