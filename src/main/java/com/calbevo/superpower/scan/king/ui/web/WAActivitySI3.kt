/*
 * Shows one web page full screen in portrait, choosing its address from the launch extras.
 * onCreate sets the layout and status bar, then initData reads url, title and type and hands over
 * to initViewsAndEvents, which configures the WebView before anything is loaded. Type 0 always
 * fetches the agreement list in a coroutine and only then calls loadWebView. Other types load a
 * cached agreement address at once and fall back to the same fetch when that cache entry is empty.
 * The four agreement keys serve both as url values and as MmkvUtilSI keys, so the extra itself
 * names which cached entry to read.
 */
package com.calbevo.superpower.scan.king.ui.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.api.NEW_URL
import com.calbevo.superpower.scan.king.api.RetrofitClientSI
import com.calbevo.superpower.scan.king.util.MmkvUtilSI
import com.calbevo.superpower.scan.king.util.StatusBarUtilSI

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import com.gyf.immersionbar.ImmersionBar

/**
 * Opened through WebHelperSI.showWeb. The "url" extra is either a page address or one of four
 * agreement keys whose addresses are cached in MMKV.
 */
class WAActivitySI3 : AppCompatActivity() {

    /**
     * Address or agreement key from the url extra; it stays null only when the activity starts
     * with no extras at all.
     */
    private var mUrl: String? = null

    private var mInitTitle: String? = null

    /**
     * 0 selects the fetch-first path in initViewsAndEvents; any other value tries the cached
     * address first.
     */
    private var mType: Int = 0

    private var redirect_url: String? = null

    /**
     * Copies each title the page reports into the toolbar, so the heading follows navigation
     * inside the WebView rather than the title extra.
     */
    val webChomrClient: WebChromeClient = object : WebChromeClient() {

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            findViewById<TextView>(R.id.tv_title).text = title
        }
    }

    /**
     * Setting a WebViewClient keeps link navigation inside this WebView instead of handing it to
     * another app.
     */
    val webClien: WebViewClient = object : WebViewClient() {
    }

    /**
     * 解析跳转参数
     *
     * @param bundle
     */
    fun getBundleExtras(bundle: Bundle) {
        // With a default given, a missing url extra becomes an empty string, which loadWebView's
        // page-address branch turns into the error address.
        mUrl = bundle.getString("url", "")
        mInitTitle = bundle.getString("title", "")
        mType = bundle.getInt("type", 0)
    }

    @JavascriptInterface
    fun goMain() {
        // Reports success to a caller that started this screen for a result, then closes it.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    fun initData() {
        // 1. 获取跳转传递来的参数
        var bundle: Bundle? = intent.extras
        // Without extras the fields keep their defaults (type 0, url null), so the fetch still
        // runs and loadWebView ends on the error address.
        if (null != bundle) {
            // 2. 解析参数
            getBundleExtras(bundle)
        }
        // 3. 继续共用流程
        initViewsAndEvents()
    }

    fun initLisenter() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    //获取协议地址
    private fun getAgreementList() {
        // Runs on the main dispatcher so that loadWebView, called at the end, can use the WebView
        // directly.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                //获取协议
                var result = RetrofitClientSI(NEW_URL).service
                    .getAgreementConfig()
                // Only a 200 code with a list updates the cache; otherwise entries stored by
                // earlier fetches are left as they were.
                if (result.code == 200 && result.data != null) {
                    // Each protocolType maps to one cache key: 1 privacy, 2 user, 7 sdk list, 8
                    // detailed list. Null items and other types are ignored, and a later item of
                    // the same type overwrites an earlier one.
                    result.data?.forEach { item ->
                        if (item?.protocolType == 1) {
                            MmkvUtilSI.set("privacy_agreement", item.protocolUrl)
                        } else if (item?.protocolType == 2) {
                            MmkvUtilSI.set("user_agreement", item.protocolUrl)
                        } else if (item?.protocolType == 7) {
                            MmkvUtilSI.set("sdk_list_agreement", item.protocolUrl);
                        } else if (item?.protocolType == 8) {
                            MmkvUtilSI.set("detailed_list_agreement", item.protocolUrl);
                        }
                    }
                }
            } catch (e: Exception) {
            }
            // Placed after the try so it runs whether the fetch succeeded, returned another code
            // or threw; for example, a failed request with url user_agreement still loads an
            // address cached earlier, or the error address if there is none.
            loadWebView()
        }
    }

    fun initViewsAndEvents() {

        // 1. 沉浸式处理
        StatusBarUtilSI.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarUtilSI.darkMode(this, false)

        // Settings and clients must be in place before any branch below calls loadUrl.
        initWebView()

        // Example: type 0 with url user_agreement fetches, stores the protocolType 2 address and
        // then loads it; type 1 with the same url loads the cached address at once and fetches
        // only when that entry is empty.
        if (mType == 0) {
            getAgreementList()
        } else {
            // With a null url and a non-zero type no branch runs, so nothing is loaded.
            mUrl?.let {
                // With a non-zero type, a url other than these four keys is a page address, which
                // loadWebView loads as given.
                when (mUrl) {
                    "privacy_agreement" -> {
                        if (MmkvUtilSI.getString("privacy_agreement")
                                .isNullOrEmpty()
                        ) {
                            // On a cache miss, loadWebView reads the key again after the fetch and
                            // uses the error address if it is still empty.
                            getAgreementList();
                        } else {
                            findViewById<WebView>(R.id.webView)?.loadUrl(
                                MmkvUtilSI.getString(
                                    "privacy_agreement"
                                )
                            );
                        }
                    }

                    "user_agreement" -> {
                        if (MmkvUtilSI.getString("user_agreement")
                                .isNullOrEmpty()
                        ) {
                            getAgreementList();
                        } else {
                            findViewById<WebView>(R.id.webView)?.loadUrl(
                                MmkvUtilSI.getString(
                                    "user_agreement"
                                )
                            );
                        }
                    }

                    "sdk_list_agreement" -> {
                        if (MmkvUtilSI.getString("sdk_list_agreement").isNullOrEmpty()) {
                            getAgreementList();
                        } else {
                            findViewById<WebView>(R.id.webView)?.loadUrl(
                                MmkvUtilSI.getString(
                                    "sdk_list_agreement"
                                )
                            );
                        }
                    }

                    "detailed_list_agreement" -> {
                        if (MmkvUtilSI.getString("detailed_list_agreement")
                                .isNullOrEmpty()
                        ) {
                            getAgreementList();
                        } else {
                            findViewById<WebView>(R.id.webView)?.loadUrl(
                                MmkvUtilSI.getString(
                                    "detailed_list_agreement"
                                )
                            );
                        }
                    }

                    else -> loadWebView()
                }
            }
        }

        // Registered last; the back icon closes the screen without stepping back through page
        // history.
        initLisenter()
    }

    /**
     * 判断是否安装微信
     */
    fun isWeixinAvilible(context: Context): Boolean {
        val packageManager = context.packageManager// 获取packagemanager
        val pinfo = packageManager.getInstalledPackages(0)// 获取所有已安装程序的包信息
        // Returns true on the first exact match of the fixed package name; no match, including an
        // empty list, gives false.
        for (i in pinfo.indices) {
            val pn = pinfo[i].packageName
            if (pn == "com.tencent.mm") {
                return true
            }
        }
        return false
    }

    fun setLayoutId(): Int = R.layout.activity_web_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initData, since every later step looks up views by id.
        setContentView(setLayoutId())
        try {
            // Wrapped in try so that a failure to lock the orientation does not stop the rest of
            // setup.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) //不允许横屏
        } catch (ignored: Exception) {
        }
        initImmersionBar()
        initData()
    }

    private fun initImmersionBar() {
        // Dark status bar icons on a white bar; the color resource comes from another package's R
        // class.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(com.beizi.ad.R.color.white).init()
    }

    /**
     * 配置初始化webview
     */
    private fun initWebView() {
        // 支持js
        val webSettings: WebSettings = findViewById<WebView>(R.id.webView).settings
        webSettings.javaScriptEnabled = true
        // 设置Web视图
        findViewById<WebView>(R.id.webView).webViewClient = webClien
        findViewById<WebView>(R.id.webView).webChromeClient = webChomrClient
        // With no cache, every load, the agreement pages included, goes to the network.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        //缩放操作
        webSettings.setSupportZoom(true) //支持缩放
        webSettings.useWideViewPort = true //调整到适合webview大小
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN //支持内容重新布局
        webSettings.displayZoomControls = true //显示原生的缩放控件
        webSettings.defaultFontSize = 12
    }

    private fun loadWebView() {
        // Runs after the fetch, successful or not. Any key still empty, and an empty url, falls
        // back to the fixed error address; any other url is a page address and is loaded as given.
        when (mUrl) {
            "privacy_agreement" -> {
                if (MmkvUtilSI.getString("privacy_agreement")
                        .isNullOrEmpty()
                ) {
                    findViewById<WebView>(R.id.webView)?.loadUrl("https://error/");
                } else {
                    findViewById<WebView>(R.id.webView)?.loadUrl(
                        MmkvUtilSI.getString(
                            "privacy_agreement"
                        )
                    );
                }
            }

            "user_agreement" -> {
                if (MmkvUtilSI.getString("user_agreement")
                        .isNullOrEmpty()
                ) {
                    findViewById<WebView>(R.id.webView)?.loadUrl("https://error/");
                } else {
                    findViewById<WebView>(R.id.webView)?.loadUrl(
                        MmkvUtilSI.getString(
                            "user_agreement"
                        )
                    );
                }
            }

            "sdk_list_agreement" -> {
                if (MmkvUtilSI.getString("sdk_list_agreement").isNullOrEmpty()) {
                    findViewById<WebView>(R.id.webView)?.loadUrl("https://error/");
                } else {
                    findViewById<WebView>(R.id.webView)?.loadUrl(
                        MmkvUtilSI.getString(
                            "sdk_list_agreement"
                        )
                    );
                }
            }

            "detailed_list_agreement" -> {
                if (MmkvUtilSI.getString("detailed_list_agreement").isNullOrEmpty()) {
                    findViewById<WebView>(R.id.webView)?.loadUrl("https://error/");
                } else {
                    findViewById<WebView>(R.id.webView)?.loadUrl(
                        MmkvUtilSI.getString(
                            "detailed_list_agreement"
                        )
                    );
                }
            }

            else -> findViewById<WebView>(R.id.webView)?.loadUrl(if (mUrl.isNullOrEmpty()) "https://error/" else mUrl!!)
        }
    }

    override fun onResume() {
        super.onResume()
        // resumeTimers is process-wide and affects every WebView in the app, while onResume
        // resumes only this one.
        findViewById<WebView>(R.id.webView).resumeTimers()
        findViewById<WebView>(R.id.webView).onResume()

        // A non-empty redirect_url is loaded again on every resume, replacing whatever page is
        // showing.
        if (!TextUtils.isEmpty(redirect_url)) {
            findViewById<WebView>(R.id.webView).loadUrl(redirect_url!!)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any exception, including a null lookup hitting !!, is swallowed so that teardown does
        // not crash the activity.
        try {
            findViewById<WebView>(R.id.webView)!!.removeAllViews()
            findViewById<WebView>(R.id.webView)!!.destroy()
        } catch (e: Exception) {
        }
    }

    /**
     * 处理webview 回退事件
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back always closes the screen, unlike WebFragmentSI, which first steps back through page
        // history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {

        private var webLoadCallBack: WebHelperSI.WebLoadCallBack? = null

        @JvmStatic
        fun setWebLoadCallBack(callBack: WebHelperSI.WebLoadCallBack?) {
            // Replaces any earlier callback; passing null clears it.
            this.webLoadCallBack = callBack
        }
    }
}
