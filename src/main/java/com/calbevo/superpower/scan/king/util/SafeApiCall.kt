package com.calbevo.superpower.scan.king.util

import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

/**
 * Runs a request; an exception it lets through becomes an ErrorMessage, the failure form callers read.
 */
suspend fun <T> safeApiCall(call: suspend () -> ResultDataSR<T>): ResultDataSR<T> =
    try {
        call()
    } catch (e: Exception) {
        ResultDataSR.ErrorMessage("Failed to ${e.message}")
    }
