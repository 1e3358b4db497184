/*
 * Runs the launch screen, which gates startup on the user agreement and then opens MainActivity.
 * initView fetches agreement links in the background, shows the agreement dialog if needed, and
 * then runs getAllConfig. byLogin then polls for a register id before calling next(). next() arms
 * a 10-second fallback task on mHandler and either shows the splash ad or goes straight to
 * openHome. openHome is the single exit: it registers launcher shortcuts once, starts MainActivity
 * and finishes. Every path cancels or replaces the pending fallback, and onDestroy clears it.
 */
package com.calbevo.superpower.scan.king.ui.splash

import com.calbevo.superpower.scan.king.ext.showSplashAd2
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.FrameLayout

import com.blankj.utilcode.util.LogUtils
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.api.NEW_URL
import com.calbevo.superpower.scan.king.api.RetrofitClientSI
import com.calbevo.superpower.scan.king.app.MyApplicationSI
import com.calbevo.superpower.scan.king.config.AppConfigSI
import com.calbevo.superpower.scan.king.ui.MainActivity
import com.calbevo.superpower.scan.king.ui.base.BaseVMActivitySI
import com.calbevo.superpower.scan.king.util.MmkvUtilSI
import com.calbevo.superpower.scan.king.vm.SplashViewModelSI
import com.solrato.base.JPSky
import com.solrato.base.ext.getAllConfig
import lib.util.storage.kv.KvStore

import org.koin.androidx.viewmodel.ext.android.getViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivity : BaseVMActivitySI<SplashViewModelSI>() {

    //权限弹窗
    private var permissionDialog: PermissionDialog? = null
    /**
     * Tab index read from the launching intent in next(); only the timed fallback passes it on,
     * while goMain always opens tab 0.
     */
    private var index = 0
    override fun initVM(): SplashViewModelSI {
        return getViewModel()
    }
    private val handler = Handler(Looper.getMainLooper())
    
    /**
     * Builds the intent behind a launcher shortcut: MainActivity is opened with ACTION_MAIN and
     * the target action in the "intent" extra. NEW_TASK is added because the launcher starts it
     * from outside any task.
     */
    private fun createIntent(targetAction: String): Intent? {
        return Intent(this, MainActivity::class.java).apply {
            action = Intent.ACTION_MAIN
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("intent", targetAction)
        }
    }

    override fun initData() {
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_that_splash_si
    }

    override fun startObserve() {
    }

    private fun createShortcut() {
        // Dynamic shortcuts exist only from API 25, so older devices skip this.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N_MR1){
            try {
                // The stored flag makes this run once per install. It is set only after the
                // shortcuts are applied, so an exception leaves it false and the next launch
                // retries.
                val isShortcutCreated = KvStore.getInstance().getBoolean("isShortcutCreated", false)
                if (!isShortcutCreated) {
                    val shortcutManager = this.getSystemService(ShortcutManager::class.java)
                    val shortcuts = ArrayList<ShortcutInfo>()

                    // 文字识别快捷方式
                    createShortcutInfo(
                        "文字识别",
                        "文字识别",
                        0,
                        R.drawable.ic_shortcut_text_recognition,
                        "TextScan"
                    )?.let { shortcuts.add(it) }
                    // 证件处理快捷方式
                    createShortcutInfo(
                        "证件处理",
                        "证件处理",
                        1,
                        R.drawable.ic_shortcut_document_process,
                        "DocumentScan"
                    )?.let { shortcuts.add(it) }
                    // 二维码扫描快捷方式
                    createShortcutInfo(
                        "二维码扫描",
                        "二维码扫描",
                        2,
                        R.drawable.ic_shortcut_qr_scan,
                        "QrCodeScan"
                    )?.let { shortcuts.add(it) }
                    // 一键清理快捷方式
                    createShortcutInfo(
                        "一键清理",
                        "一键清理",
                        3,
                        R.drawable.ic_shortcut_one_click_clean,
                        "CleanUp"
                    )?.let { shortcuts.add(it) }

                    // Replaces all of the app's dynamic shortcuts with the four built above,
                    // ranked 0 to 3; any that came back null are left out.
                    shortcutManager?.dynamicShortcuts = shortcuts

                    KvStore.getInstance().putBoolean("isShortcutCreated", true)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

    }
    
    /**
     * Returns null below API 25, and the caller then drops that shortcut. The same label is used
     * as the id, the short label and the long label.
     */
    private fun createShortcutInfo(
        id: String,
        label: String,
        rank: Int,
        iconResId: Int,
        targetAction: String
    ): ShortcutInfo? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val intent = createIntent(targetAction)
            if (intent != null) {
                return ShortcutInfo.Builder(this@SplashActivity, id)
                    .setShortLabel(label)
                    .setLongLabel(label)
                    .setRank(rank)
                    .setIcon(Icon.createWithResource(this@SplashActivity, iconResId))
                    .setIntent(intent)
                    .build()
            }
        }
        return null
    }
    fun byLogin(time:Int){
        LogUtils.d("splash--1")
        // Polls while the register id is empty, once per 200 ms. time runs from 0 to 10 before
        // giving up, so the wait is at most 11 × 200 ms = 2.2 s; at time 11 it proceeds anyway.
        if(TextUtils.isEmpty(JPSky.getRegisterId())  && time <=10){
            LogUtils.d("splash--2")
            LogUtils.d("byLoginbyLoginbyLogin")
            mHandler.let {
                // Clears all earlier messages on mHandler, so only one poll is pending at a time.
                it.removeCallbacksAndMessages(null)
                it.postDelayed({
                    byLogin(time+1)
                },200)
            }
            return
        }
        next()
    }
    private fun getAgreementList() {
        // Runs without blocking the splash flow, and no later step waits for it. Any failure is
        // swallowed, so earlier stored links stay as they were.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                var response = RetrofitClientSI(NEW_URL).service.getAgreementConfig()
                response.apply {
                    // Only a 200 code with data is used. Types other than 1, 2, 7 and 8 are
                    // ignored, and a later entry of the same type overwrites an earlier one.
                    if (this.code == 200 && this.data != null) {
                        this.data?.forEach {
                            if (it != null) {
                                when (it.protocolType) {
                                    1 -> {
                                        //隐私政策
                                        MmkvUtilSI.set("privacy_agreement", it.protocolUrl)
                                    }

                                    2 -> {
                                        //用户协议
                                        MmkvUtilSI.set("user_agreement", it.protocolUrl)
                                    }
                                    7 ->{
                                        MmkvUtilSI.set("sdk_list_agreement", it.protocolUrl)
                                    }
                                    8 ->{
                                        MmkvUtilSI.set("detailed_list_agreement", it.protocolUrl)
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }

    }
    /**
     * Created while the activity is being constructed on the main thread, so it posts to the main
     * looper. It carries both the login polling and the fallback task.
     */
    val mHandler = Handler()
    /**
     * Timed fallback that opens the home screen if the ad never reports back.
     */
    private val mGoMainTask = Runnable {
        openHome(index)
    }
    private fun openHome(index: Int) {
        createShortcut()
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("tag", "splash")
        intent.putExtra("index", index)
        intent.putExtra("fromTag", 1)
        // CLEAR_TOP brings an existing MainActivity forward, and finish() removes the splash from
        // the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    override fun initView(savedInstanceState: Bundle?) {
        getAgreementList()
        val agree = AppConfigSI.isAgree()
        // Called before the agreement check, so it runs whether or not the user has agreed yet.
        MyApplicationSI.setInitWeb(true)
        if (agree) {
            getAllConfig({
                byLogin(0)
            })
        } else {
            AgreementDialogScan.showAgreementDialog(
                this,
                object : AgreementDialogScan.AgreementCallBack {
                    override fun onAgree() {
                        // On first acceptance, initialization runs and the choice is saved before
                        // config loading. Later launches then take the agree branch directly.
                        MyApplicationSI.initJLConfig()
                            AppConfigSI.saveAgreement(true)
                            getAllConfig({
                            byLogin(0)
                        })
                    }

                    // Declining closes the splash without opening the app.
                    override fun onDelay() {
                        finish()
                    }
                })
        }
    }
    fun goMain(){
        // Cancels the pending fallback so the home screen cannot be opened twice.
        mHandler.removeCallbacks(mGoMainTask)
        openHome(0)
    }
    fun next() {
        permissionDialog?.dismiss()
        // Posts the fallback first, so the app still reaches home within 10 s if the ad path
        // stalls.
        index = intent.getIntExtra("index", 0)
        mHandler.postDelayed(mGoMainTask, 10000)
        if (JPSky.getYIsShow()) {
            showSplash()
        } else {
            goMain()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending polls and fallback runs from starting MainActivity after the splash is
        // gone.
        handler.removeCallbacksAndMessages(null)
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //禁用返回键
        if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)

    }

    /**
     * 展示启动页广告
     */
    fun showSplash() {

        // Restarts the 10 s window from the moment the ad is requested.
        mHandler.removeCallbacks(mGoMainTask)
        mHandler.postDelayed(mGoMainTask, 10000)
        // The ad request waits 500 ms before it starts. The fallback then opens home by about 10 s
        // after the request, or the ad callback opens it sooner.
        mHandler.postDelayed({
            val container = this.findViewById<FrameLayout>(R.id.fl_container)
            showSplashAd2(
                this,
                container
            ) {
                // Once the ad finishes, the fallback is cancelled and home opens on tab 0.
                mHandler.removeCallbacks(mGoMainTask)
                goMain()
            }
        }, 500)
    }

}
