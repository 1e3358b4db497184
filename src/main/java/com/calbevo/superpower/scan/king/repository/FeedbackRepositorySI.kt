/*
 * Sends user feedback through the remote data source and hands back its ResultDataSR.
 */
package com.calbevo.superpower.scan.king.repository

import com.calbevo.superpower.scan.king.bean.FeedbackBeanSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR
import com.calbevo.superpower.scan.king.repository.datasource.RemoteDataSourceSI

class FeedbackRepositorySI(private val feedbackRemoteDataSource: RemoteDataSourceSI) {

    suspend fun feedback(bean: FeedbackBeanSI): ResultDataSR<String> {
        var response = feedbackRemoteDataSource.feedback(bean)
        // The when checks the result kind, but every branch is empty, so success and both error
        // kinds are returned unchanged.
        when(response){
            is ResultDataSR.Success -> {}
            is ResultDataSR.Error -> {}
            is ResultDataSR.ErrorMessage -> {}
        }
        return response
    }


}
