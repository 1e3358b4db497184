package com.solrato.base.jpapi

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The ad backend's answer: a code (200 is success), a message and the payload.
 */
class JPApiResult<T>(private val code: Int, private val message: String?, private val data: T?) {
    fun getCode() = code
    fun getMessage() = message
    fun apiData(): T? = data
}

/**
 * The ad backend's calls.
 */
interface JPApiService {
    @POST("luck/ip-region")
    suspend fun getIpRegion(@Body map: HashMap<String, Any>): JPApiResult<com.solrato.base.data.makemoneybean.IpRegion>

    @POST("luck/token")
    suspend fun fetchToken(@Body map: HashMap<String, Any>): JPApiResult<com.solrato.base.data.TokenBean>

    @POST("luck/track-tags")
    suspend fun getTrackTags(@Body map: LinkedHashMap<String, Any>): JPApiResult<Any>

    /** The ad configuration, encoded (JPOk decodes it). */
    @POST("luck/load")
    suspend fun luckLoad(@Body map: HashMap<String, Any?>): JPApiResult<String>

    /** Registers the install and gives its register id (FID). */
    @POST("luck/fid")
    suspend fun registerFid(@Body map: HashMap<String, Any>): JPApiResult<String>

    /** The install's attribution, as JSON text. */
    @POST("luck/attribution")
    suspend fun attribution(@Body map: HashMap<String, Any?>): JPApiResult<String>

    /** Uploads a batch of analytics events. */
    @POST("track/upload")
    suspend fun track(@Body events: List<Map<String, Any?>>): JPApiResult<Any>
}

/**
 * One client per host type, each with its service.
 */
class JPRetrofitClient private constructor(private val hostType: Int) : JPBaseRetrofitClient() {

    private val api: JPApiService by lazy { getService(JPApiService::class.java, hostType) }

    fun getService(): JPApiService = api

    companion object {
        private val clients = HashMap<Int, JPRetrofitClient>()

        @JvmStatic
        @Synchronized
        fun getClient(hostType: Int): JPRetrofitClient = clients.getOrPut(hostType) { JPRetrofitClient(hostType) }
    }
}
