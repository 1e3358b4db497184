/*
 * Wraps a server reply; apiData returns data for code 200 and otherwise throws ApiExceptionSI with
 * that code and message.
 */
package com.calbevo.superpower.scan.king.api

/**
 * 返回数据统一封装类
 */
data class ApiResultSI<T>(val code: Int, val message: String, var data: T) {

    fun apiData(): T? {
        if (code != 200) {
            throw ApiExceptionSI(code, message)
        }
        return data
    }
}
