/*
 * Hosts a titled WebView page inside a fragment whose address and title come from its arguments.
 * newInstance stores both; initView then sets the title, configures and loads the WebView through
 * initWebView, and wires the back icon. The WebView's key listener and the title-bar icon share
 * back handling: each steps back through page history first and leaves only once there is none.
 */
package com.calbevo.superpower.scan.king.ui.web

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.ui.base.BaseFragmentSI
import com.calbevo.superpower.scan.king.util.StatusBarUtilSI

/**
 * Address and title are held in the fragment arguments, so a fragment the system recreates keeps them.
 */
class WebFragmentSI : BaseFragmentSI() {

    /**
     * Read from the arguments on each access. requireArguments throws for a fragment given no
     * arguments, and a missing key yields an empty string.
     */
    private val url: String get() = requireArguments().getString("url", "")
    private val title: String get() = requireArguments().getString("title", "")

    companion object {
        fun newInstance(
            url: String,
            title: String
        ) = WebFragmentSI().apply { arguments = Bundle().apply { putString("url", url); putString("title", title) } }
    }

    override fun setLayoutResId(): Int = R.layout.fragment_ysb_web

    override fun initData() {

    }

    @SuppressLint("JavascriptInterface")
    private fun initWebView() {
        val webSettings: WebSettings = requireView().findViewById<WebView>(R.id.web_view).settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        // Cached copies are preferred even when expired, so a page seen before can load without a
        // network.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        webSettings.setSupportZoom(false)
        webSettings.useWideViewPort = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.displayZoomControls = true
        webSettings.defaultFontSize = 12
        requireView().findViewById<WebView>(R.id.web_view).apply {
            // Static switch that affects every WebView in the app process, so only a debuggable
            // build turns it on.
            WebView.setWebContentsDebuggingEnabled(0 != requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
            // While history exists, both the down and up events of back are consumed, and only the
            // down event steps back, so one press moves one page. With no history it returns false
            // and the host activity receives the key.
            setOnKeyListener { _, keyCode, event ->
                if ((keyCode == KeyEvent.KEYCODE_BACK) && canGoBack()) {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        //表示按返回键 时的操作
                        goBack() // 后退
                        return@setOnKeyListener true
                    }
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                }
            }

            // Qualified, since a bare url here is the WebView's own (still empty) address.
            loadUrl(this@WebFragmentSI.url)
        }
    }

    override fun initView() {
        StatusBarUtilSI.setMargin(requireContext(), requireView().findViewById<ConstraintLayout>(R.id.ll_title_top))
        requireView().findViewById<TextView>(R.id.tv_title_title).text = this.title
        // Runs after the title is set, and initWebView loads the url as its last step, so the view
        // must already exist.
        initWebView()
        // With history the icon steps back one page; on the first page it finishes the whole host
        // activity rather than removing only this fragment.
        requireView().findViewById<ImageView>(R.id.iv_title_back).setOnClickListener {
            if (requireView().findViewById<WebView>(R.id.web_view).canGoBack()) {
                requireView().findViewById<WebView>(R.id.web_view).goBack()
            } else {
                requireActivity().finish()
            }
        }
    }

}
