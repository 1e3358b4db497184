/*
 * Runs one-tap phone-number login through JVerificationInterface. initData calls preLogin, which
 * clears finishPrelogin and sets it again when the prelogin callback arrives. The login button
 * calls loginAuth, which ignores taps while prelogin is pending. Otherwise it installs the custom
 * auth-page look from setUIConfig and starts the login. The result is logged, and any non-6000
 * code is also shown as a toast.
 */
package com.calbevo.superpower.scan.king.ui.splash

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.Button
import common.util.ui.toast.ToastUtil
import cn.jiguang.verifysdk.api.AuthPageEventListener
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import cn.jiguang.verifysdk.api.LoginSettings
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.ui.base.BaseActivitySI

/**
 * Top-level, so this constant belongs to the whole package. Only the auth-page event log uses it;
 * the login results log under a separate tag.
 */
const val TAG = "LoginActivity"

/**
 * 用于处理登录认证逻辑的界面
 */
class LoginActivity : BaseActivitySI() {

     override fun setLayoutId(): Int = R.layout.activity_login

    /**
     * Starts true, so if the SDK never initialised, preLogin leaves it unchanged and loginAuth is
     * not blocked.
     */
    private var finishPrelogin = true

    private fun loginAuth() {
        // Taps made while a prelogin is still running return silently; the user must tap again
        // later.
        if (!finishPrelogin) return
        //使用Builder类给授权页做自定义配置
        setUIConfig()
        val settings = LoginSettings()
        settings.setAutoFinish(true)
        settings.setTimeout(15000)
        settings.setAuthPageEventListener(object : AuthPageEventListener() {
            override fun onEvent(cmd: Int, msg: String?) {
                Log.d(TAG, "onEvent: cmd:" + cmd + ",msg:" + msg)
            }
        })
        //调用一键登录接口
        JVerificationInterface.loginAuth(this) { code, content, operatorToken, operator ->
            if (code == 6000) {
                // Only code 6000 reaches this branch; its content is logged and nothing is shown
                // to the user.
                Log.d("bdd", "loginAuth: $content")
            } else {
                // Every other code logs both code and content, and shows the content as a toast.
                Log.d("bdd", "loginAuth: code:" + code + ",content:" + content)
                ToastUtil.show(content)
            }
        }
    }

    private fun preLogin() {
        // Prelogin runs only after a successful SDK init; otherwise the flag stays true.
        if (JVerificationInterface.isInitSuccess()) {
            finishPrelogin = false
            // Uses a 5000 ms timeout. The callback sets the flag back for any code, so a failed
            // prelogin still lets loginAuth go ahead.
            JVerificationInterface.preLogin(
                this, 5000
            ) { code, message, operator -> finishPrelogin = true }
        }
    }

    /**
     * Builds the auth-page config and installs it globally with setCustomUIWithConfig. Images are
     * given as resource names in strings. The vertical offsets stack the parts in order: logo from
     * 50 to 120 (70 tall), number at 170, slogan at 230, button at 254.
     */
    private fun setUIConfig() {
        /**
         *  通过JVerifyUIConfig的Builder来设置UI界面
         */
        val uiConfigBuilder = JVerifyUIConfig.Builder()
            .setAuthBGImgPath("main_bg") // 设置授权背景图
            .setNavColor(-0xff7930) // 导航栏背景色
        uiConfigBuilder.setNavText("登录") // 导航栏文字
        uiConfigBuilder.setNavTextColor(Color.WHITE) // 设置导航栏文字颜色
        uiConfigBuilder.setNavReturnImgPath("umcsdk_return_bg") // 设置导航栏返回按钮的图片
        uiConfigBuilder.setLogoWidth(70) // 设置logo宽度
        uiConfigBuilder.setLogoHeight(70) // 设置logo高度
        uiConfigBuilder.setLogoHidden(false) // 设置是否隐藏logo
        uiConfigBuilder.setNumberColor(-0xcccccd) //设置手机号码字体颜色
        uiConfigBuilder.setLogBtnText("本机号码一键登录") // 设置登录按钮文字
        uiConfigBuilder.setLogBtnTextColor(-0x1) //设置登录按钮文字颜色
        uiConfigBuilder.setLogBtnImgPath("umcsdk_login_btn_bg") // 设置登录按钮图片
        uiConfigBuilder.setUncheckedImgPath("umcsdk_uncheck_image") //设置checkbox未选中时图片
        uiConfigBuilder.setCheckedImgPath("umcsdk_check_image") //设置checkbox选中时图片
        uiConfigBuilder.setSloganTextColor(-0x666667) //设置slogan文字颜色
        uiConfigBuilder.setLogoOffsetY(50) // 设置Logo相对于标题栏下边缘y偏移
        uiConfigBuilder.setLogoImgPath("logo_cm") // 设置logo图片
        uiConfigBuilder.setNumFieldOffsetY(170) //设置号码栏相对于标题栏下边缘y偏移
        uiConfigBuilder.setSloganOffsetY(230) // 设置slogan相对于标题栏下边缘y偏移
        uiConfigBuilder.setLogBtnOffsetY(254) // 设置登录按钮相对于标题栏下边缘y偏移
        uiConfigBuilder.setNumberSize(18) // 设置手机号码字体大小
        uiConfigBuilder.setPrivacyState(false) //设置隐私栏checkbox状态，false为默认不勾选
        uiConfigBuilder.setNavTransparent(false) //设置导航栏是否透明
        uiConfigBuilder.setPrivacyOffsetY(30)
        JVerificationInterface.setCustomUIWithConfig(uiConfigBuilder.build())
    }


    /**
     * Prelogin starts as soon as the activity loads its data, ahead of any login tap.
     */
    override fun initData() {
        preLogin()
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Button>(R.id.login).setOnClickListener { loginAuth() }
    }


}
