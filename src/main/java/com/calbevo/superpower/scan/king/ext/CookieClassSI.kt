package com.calbevo.superpower.scan.king.ext

import com.calbevo.superpower.scan.king.util.MmkvUtilSI
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the cookies servers set, per host, for the life of the process; expired ones are dropped.
 */
object CookieClassSI {

    private val store = ConcurrentHashMap<String, List<Cookie>>()

    private val cookieJar = object : CookieJar {
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            val kept = (store[url.host] ?: emptyList()).filter { old -> cookies.none { it.name == old.name } }
            store[url.host] = kept + cookies
        }

        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            val now = System.currentTimeMillis()
            return (store[url.host] ?: emptyList()).filter { it.expiresAt > now && it.matches(url) }
        }
    }

    fun getCookieJar(): CookieJar = cookieJar

    fun hasCookie(): Boolean {
        val now = System.currentTimeMillis()
        return store.values.any { list -> list.any { it.expiresAt > now } }
    }
}

/**
 * Logged in when a session token has been stored.
 */
fun getLoginState(): Boolean = !MmkvUtilSI.getString("token").isNullOrEmpty()
