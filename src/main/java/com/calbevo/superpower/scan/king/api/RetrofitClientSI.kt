/*
 * Concrete client: attaches CookieClassSI's cookie jar to OkHttp and lazily exposes ApiServiceSI
 * for one host type.
 */
package com.calbevo.superpower.scan.king.api

import com.calbevo.superpower.scan.king.ext.CookieClassSI
import okhttp3.OkHttpClient

class RetrofitClientSI(hostType: Int) : BaseRetrofitClientSI() {

    override fun handleBuilder(builder: OkHttpClient.Builder){
        builder.cookieJar(CookieClassSI.getCookieJar())
    }
    /**
     * Created on first access, then reused.
     */
    val  service: ApiServiceSI by lazy {
        getService(ApiServiceSI::class.java,hostType=hostType)
    }
}
