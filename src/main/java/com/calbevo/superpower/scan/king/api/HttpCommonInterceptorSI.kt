package com.calbevo.superpower.scan.king.api

import android.os.Build
import androidx.annotation.RequiresApi
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class HttpCommonInterceptorSI
/**
 * 构造
 *
 * @param headMap 公共参数
 */
(private val headMap: Map<String, Any>?) : Interceptor {

    companion object {
        private const val TAG = "okhttp"
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // headMap must be non-null here; otherwise !! throws NullPointerException on every
        // request.
        val newBuilder = RequestHeaderHelperSI.getCommonHeaders(request, headMap!!)
        val newRequest = newBuilder.build()
        var response: Response? = null
        try {
            response = chain.proceed(newRequest)
        } catch (e: Exception) {
            // The original error goes on to the caller, e.g. an IOException for a lost connection.
            throw e
        }
        return response!!

    }
}
