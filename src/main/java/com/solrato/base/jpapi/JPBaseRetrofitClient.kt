package com.solrato.base.jpapi

import com.calbevo.superpower.scan.king.api.HttpCommonInterceptorSI
import com.calbevo.superpower.scan.king.api.getHost
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds Retrofit services: OkHttp sends the common headers of getCommonHeadParams on every request,
 * subclasses adjust the client in handleBuilder, and bodies are read and written with Gson.
 */
abstract class JPBaseRetrofitClient {

    companion object {
        private const val TIME_OUT = 60L
    }

    open fun getCommonHeadParams(): Map<String, Any> = emptyMap()

    open fun handleBuilder(builder: OkHttpClient.Builder) {}

    fun <S> getService(serviceClass: Class<S>, hostType: Int): S {
        val builder = OkHttpClient.Builder()
            .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            .readTimeout(TIME_OUT, TimeUnit.SECONDS)
            .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
            .addInterceptor(HttpCommonInterceptorSI(getCommonHeadParams()))
        handleBuilder(builder)
        return Retrofit.Builder()
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(getHost(hostType))
            .build()
            .create(serviceClass)
    }
}
