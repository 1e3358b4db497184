package com.calbevo.superpower.scan.king.api

import okhttp3.Request

object RequestHeaderHelperSI {

    /**
     * A builder for the request with every entry of headMap set as a header (value as text).
     */
    fun getCommonHeaders(request: Request, headMap: Map<String, Any>): Request.Builder {
        val builder = request.newBuilder()
        headMap.forEach { (key, value) -> builder.header(key, value.toString()) }
        return builder
    }
}
