/*
 * Sends a feedback bean to the repository on the IO dispatcher, then publishes the returned
 * string, or null on any non-success result, through LiveData.
 */
package com.calbevo.superpower.scan.king.vm

import androidx.lifecycle.MutableLiveData

import com.calbevo.superpower.scan.king.bean.FeedbackBeanSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR
import com.calbevo.superpower.scan.king.repository.FeedbackRepositorySI
import com.calbevo.superpower.scan.king.vm.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class FeedbackViewModelSI(private val feedbackRepository: FeedbackRepositorySI) : BaseViewModel() {
    /**
     * Holds the latest submission result; only getFeedback writes it.
     */
    val feedback = MutableLiveData<String>()

    fun getFeedback(bean: FeedbackBeanSI): Job = launchUI {
        val sr = withContext(Dispatchers.IO) {
            feedbackRepository.feedback(bean)
        }
        if (sr is ResultDataSR.Success) {
            feedback.value = sr.data
        } else {
            // Observers must read null as a failed submission.
            feedback.value = null
        }
    }
}
