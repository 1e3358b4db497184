/*
 * Holds an operation's outcome: non-null data on success, or an exception or a bare message on
 * failure; the error cases are typed Nothing, so they fit any ResultDataSR<T>.
 */
package com.calbevo.superpower.scan.king.bean.base

 sealed class ResultDataSR<out T> {
    data class Success<out T : Any>(val data: T) : ResultDataSR<T>()
    data class Error(val exception: Exception) : ResultDataSR<Nothing>()
    data class ErrorMessage(val message: String) : ResultDataSR<Nothing>()


    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            is ErrorMessage -> this.message
        }
    }
}
