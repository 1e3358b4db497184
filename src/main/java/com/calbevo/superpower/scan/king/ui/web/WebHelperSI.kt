package com.calbevo.superpower.scan.king.ui.web

import android.content.Context
import android.content.Intent

object WebHelperSI {
    /**
     * These keys must match the ones read in WAActivitySI3.getBundleExtras.
     */
    const val ARG_URL = "url"
    const val ARG_TITLE = "title"
    const val ARG_TYPE = "type"
    const val VIP_URL = "https://vip.example/page?version=0.3"

    /**
     * Type 0 fetches the agreement addresses first. Any other type uses the cached address of an
     * agreement key; a url that is no such key is loaded as a page address.
     * A null context throws.
     */
    fun showWeb(context: Context?, url: String?, title: String?, type: Int = 0) {
        val intent = Intent()
        intent.putExtra(WebHelperSI.ARG_URL, url)
        intent.putExtra(WebHelperSI.ARG_TITLE, title)
        intent.putExtra(WebHelperSI.ARG_TYPE, type)
        intent.setClass(context!!, WAActivitySI3::class.java)
        context.startActivity(intent)
    }

    interface WebLoadCallBack {
        fun loadBefore(url: String?)
        fun loadComplete(url: String?)
        fun loadError(url: String?)
    }

    /**
     * No-op base, so callers override only the events they need.
     */
    class SimpleWebLoadCallBack : WebLoadCallBack {
        override fun loadBefore(url: String?) {}
        override fun loadComplete(url: String?) {}
        override fun loadError(url: String?) {}
    }
}
