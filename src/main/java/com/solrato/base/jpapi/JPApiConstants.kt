/*
 * Endpoint settings. env gives "prod" only when JPConfig reports PROD, and getHost returns the log
 * host for the LOG domain type and the api host for every other type, logging which one it chose.
 */
package com.solrato.base.jpapi

import com.solrato.base.data.JPConfig

import sdk.core.util.log.AppLog as LogUtils

/**
 * 接口地址
 */
object JPApiConstants {

    /**
     * These are compared against JPConfig.getEnv(); DEV, like any other value that is not PROD,
     * makes env return "test".
     */
    const val PROD = 1
    const val DEV = 2
    /**
     * CDN
     */
    const val CDN = "http://cdn.example"

    /**
     * 获取环境（test：测试，prod：生产）
     */
    @JvmStatic
    val env: String
        get() = if (JPConfig.getEnv() == PROD) "prod" else "test"

    /**
     * 获取域名
     */
    @JvmStatic
    fun getHost(hostType: Int): String {
        var baseUrl = "https://ark.cn-hangzhou.log.aliyuncs.com"
        // Every type except LOG gets the api host.
        if (hostType != DomainType.LOG.value) {
            baseUrl = "https://api.example"
        }
        LogUtils.d("BaseUrl for Host[$hostType] is:$baseUrl")
        return baseUrl
    }

    @JvmStatic
    fun getWebUrl():String{

        return "web.example"
    }
}
