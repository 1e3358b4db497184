/*
 * Hosts a four-tab bottom bar whose pages are fragments sharing one frame: a tab switch hides
 * every page already created, resets all tab highlights through updateDefault, then shows the
 * chosen page or adds it on first use. onCreate reads push-click JSON and launcher-shortcut extras
 * from the starting intent, and onNewIntent does the same for later intents; handleOpenClick must
 * run before openShortcut because it can write the "intent" extra that openShortcut reads.
 * EventBus messages can switch to the tool or file page, and onResume checks floating-window
 * permission and sometimes shows a splash ad. onDestroy deletes document and image files from the
 * cache directory, and back must be pressed twice within two seconds to exit.
 */
package com.calbevo.superpower.scan.king.ui

import com.calbevo.superpower.scan.king.ext.loadInter2
import com.calbevo.superpower.scan.king.ext.showSplashAd2
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.FrameLayout

import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentTransaction

import com.baidu.ocr.ui.camera.CameraActivity
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.YWallMsg
import com.calbevo.superpower.scan.king.dialog.FloatDialogSI
import com.calbevo.superpower.scan.king.ui.alltool.AllToolFragment
import com.calbevo.superpower.scan.king.ui.alltool.CameraIndex
import com.calbevo.superpower.scan.king.ui.home.FinishActivityScan
import com.calbevo.superpower.scan.king.ui.alltool.FileChooseFragment
import com.calbevo.superpower.scan.king.ui.base.BaseActivitySI
import com.calbevo.superpower.scan.king.ui.camera.CameraNew2Activity
import com.calbevo.superpower.scan.king.ui.home.HomeFragmentSI
import com.calbevo.superpower.scan.king.ui.mine.ProtectFragmentSI
import com.calbevo.superpower.scan.king.ui.scan.FileUtilSI
import com.calbevo.superpower.scan.king.util.AppRomutilsSI
import com.umeng.analytics.MobclickAgent

import java.io.File
import java.util.Random

import kotlinx.android.synthetic.main.activity_main.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

import common.util.ui.toast.ToastUtil
import sdk.lib.common.util.DeviceInfo
import base.view.util.StatusBarStyle

class MainActivity : BaseActivitySI() {
    /**
     * Request code passed to startActivityForResult when toCamera opens CameraActivity.
     */
    private val REQUEST_CODE_GENERAL_BASIC_MAIN = 102
    private val REQUEST_CODE_SCAN_MAIN = 104
    /**
     * Written to the saved state under "last_position" and read back in onRestoreInstanceState.
     */
    private var lastPosition: Int=0
    private var lastIntent: Intent? = null
    /**
     * Time of the last back press that showed the exit toast; onBackPressed compares the next
     * press against a 2000 ms window from it.
     */
    private var firstTime: Long = 0
    private var manufacturer: String? = null
    private var isNotSplash: Boolean = false
    var builder: NotificationCompat.Builder? = null
    /**
     * Stays false until the first onResume, so executeWithProbability never shows an ad on that
     * first resume.
     */
    var isFirst = false
    /**
     * Set by onBackPressed when a press comes more than an hour after loadTime; it then changes
     * how the second press finishes.
     */
    var isReload = false
    /**
     * Stamped in initView and again in onBackPressed; onBackPressed measures the one-hour limit
     * from it.
     */
    var loadTime = 0L
    /**
     * When true, onResume skips the floating-window permission check.
     */
    var isbz = false
    private var isAError: Boolean = false
    private var isShowA: Boolean = false
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the activity; onBackPressed uses it to delay finish().
     */
    val handler: Handler = Handler()
    /**
     * Set to true in onResume on vivo devices or when the floating-window permission check passes;
     * nothing here sets it back to false.
     */
    private var isHaveXfc: Boolean=false
    /**
     * Taken from the "haotudata" field of the push extras and copied back into the intent.
     */
    private var haotudata: String?=null
    private var action: String?=null
    /**
     * JSON keys read from the push payload in handleOpenClick.
     */
    private val KEY_MSGID = "msg_id"
    private val KEY_WHICH_PUSH_SDK = "rom_type"
    private val KEY_TITLE = "n_title"
    private val KEY_CONTENT = "n_content"
    private val KEY_EXTRAS = "n_extras"
    private var dialog: FloatDialogSI?=null

    override fun setLayoutId(): Int  = R.layout.activity_main

    override fun initView(savedInstanceState: Bundle?) {
        // Registered here and unregistered in onDestroy, so onEvent only receives messages between
        // the two.
        EventBus.getDefault().register(this)
        initDrawWidget()
        loadTime = System.currentTimeMillis()
        // After a recreation the system has restored the added fragments; they are tracked again
        // so none is added a second time.
        for (fragment in supportFragmentManager.fragments) {
            when (fragment) {
                is HomeFragmentSI -> homeFragment = fragment
                is AllToolFragment -> allToolFragment = fragment
                is FileChooseFragment -> fileChooseFragment = fragment
                is ProtectFragmentSI -> protectFragmentSI = fragment
            }
        }
        // The home page is created only when none was restored, because setDefaultFragment
        // dereferences it with !!.
        if (homeFragment == null) {
            homeFragment = HomeFragmentSI()
        }
        setDefaultFragment()
        // Ignores a click on the already selected tab, then hides all pages, resets every tab, and
        // shows the home page or adds it if it was never created.
        ll_one.setOnClickListener {
            if (ll_one.isSelected) return@setOnClickListener
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            hideFragment(fragmentTransaction)
            updateDefault()
            MobclickAgent.onEvent(this, "menu-click-home")
            StatusBarStyle.with(this).enable(true).commit()
            if (homeFragment == null) {
                homeFragment = HomeFragmentSI()
                fragmentTransaction.add(R.id.frame_layout, homeFragment!!)
            } else {
                fragmentTransaction.show(homeFragment!!)
            }
            tv_one.setTextColor(resources.getColor(R.color.color_333333))
            iv_one.setImageResource(R.drawable.rb_pre_1)
            ll_one.isSelected = true
            fragmentTransaction.commit()
        }
        ll_two.setOnClickListener {
            if (ll_two.isSelected) return@setOnClickListener
            toolClick()
        }
        ll_three.setOnClickListener {
            if (ll_three.isSelected) return@setOnClickListener
            fileClick()
        }
        ll_four.setOnClickListener{
            // The event is logged before the selected check, so a tap on the already selected tab
            // is still counted.
            MobclickAgent.onEvent(this, "menu-click-me")
            if (ll_four.isSelected) return@setOnClickListener
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            hideFragment(fragmentTransaction)
            updateDefault()
            StatusBarStyle.with(this).enable(true).commit()
            MobclickAgent.onEvent(this, "yjsmw_about")
            if (protectFragmentSI == null) {
                protectFragmentSI = ProtectFragmentSI()
                fragmentTransaction.add(R.id.frame_layout, protectFragmentSI!!)
            } else {
                fragmentTransaction.show(protectFragmentSI!!)
            }
            tv_four.setTextColor(resources.getColor(R.color.color_333333))
            iv_four.setImageResource(R.drawable.rb_pre_4)
            ll_four.isSelected = true
            fragmentTransaction.commit()
        }

        // The scan button opens the camera in QR-code mode and leaves the current tab unchanged.
        iv_scan.setOnClickListener {
            MobclickAgent.onEvent(this@MainActivity, "menu-click-camera")
            val intent = Intent(this@MainActivity, CameraNew2Activity::class.java)
            intent.putExtra("index", CameraIndex.qrCode)
            startActivity(intent)
        }
    }


    /**
     * Skips the first call, then shows a splash ad in fl_container_ad with a one-in-ten chance:
     * nextInt(10) yields 0 to 9 and only 0 goes on, so a draw of 3 returns.
     */
    private fun executeWithProbability() {
        if (!isFirst) {
            isFirst = true
            return
        }
        val random = Random()
        val number = random.nextInt(10)
        if (number != 0) {
            return
        }
        val splashContainer = findViewById<FrameLayout>(R.id.fl_container_ad)
        showSplashAd2(splashContainer) {
        }
    }

    override fun initData() {

    }

    private fun initDrawWidget() {

    }

    /**
     * 文件管理
     */
    private fun fileClick() {
        // Unlike the tab listener, this has no selected check, so onEvent can force the switch; it
        // then follows the same hide, reset and show-or-add steps as the home tab.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        hideFragment(fragmentTransaction)
        updateDefault()
        StatusBarStyle.with(this).enable(true).commit()
        MobclickAgent.onEvent(this, "menu-click-file")
        if (fileChooseFragment == null) {
            fileChooseFragment = FileChooseFragment()
            fragmentTransaction.add(R.id.frame_layout, fileChooseFragment!!)
        } else {
            fragmentTransaction.show(fileChooseFragment!!)
        }
        tv_three.setTextColor(resources.getColor(R.color.color_333333))
        iv_three.setImageResource(R.drawable.rb_pre_3)
        ll_three.isSelected = true
        // commitAllowingStateLoss lets the switch run from onEvent even after the state has been
        // saved; commit() would throw an IllegalStateException in that case.
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * 全部功能
     */
    private fun toolClick() {
        // Same pattern as fileClick for the tool page, also reachable from onEvent.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        hideFragment(fragmentTransaction)
        updateDefault()
        StatusBarStyle.with(this).enable(true).commit()
        MobclickAgent.onEvent(this, "menu-click-tool")
        if (allToolFragment == null) {
            allToolFragment = AllToolFragment()
            fragmentTransaction.add(R.id.frame_layout, allToolFragment!!)
        } else {
            fragmentTransaction.show(allToolFragment!!)
        }
        tv_two.setTextColor(resources.getColor(R.color.color_333333))
        iv_two.setImageResource(R.drawable.rb_pre_2)
        ll_two.isSelected = true
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * Puts all four tabs back to unselected grey text and default icons; each switch calls this
     * first and then highlights only the chosen tab.
     */
    private fun updateDefault() {
        ll_one.isSelected = false
        ll_two.isSelected = false
        ll_three.isSelected = false
        ll_four.isSelected = false
        tv_one.setTextColor(resources.getColor(R.color.color_999999))
        tv_two.setTextColor(resources.getColor(R.color.color_999999))
        tv_three.setTextColor(resources.getColor(R.color.color_999999))
        tv_four.setTextColor(resources.getColor(R.color.color_999999))
        iv_one.setImageResource(R.drawable.rb_def_1)
        iv_two.setImageResource(R.drawable.rb_def_2)
        iv_three.setImageResource(R.drawable.rb_def_3)
        iv_four.setImageResource(R.drawable.rb_def_4)
    }

    override fun onBackPressed() {
        val now = System.currentTimeMillis()
        // A press more than 2 s after the last toast counts as a first press. If more than an hour
        // (3,600,000 ms) has passed since loadTime, the activity finishes at once and isReload is
        // set.
        if (now - firstTime > 2000) {
            ToastUtil.show("再按一次退出程序")
            firstTime = now
            if (now - loadTime > 60 * 60 * 1000) {
                isReload = true
                finish()
                loadTime = System.currentTimeMillis()
            } else {
                isReload = false
            }
        } else {
            // A second press within 2 s finishes the activity. After the long-idle case the finish
            // is delayed so that it lands at least one second after the first press.
            if (isReload) {
                // Example: a second press 400 ms after the first waits 600 ms, and a press 1500 ms
                // after it waits 0 ms.
                handler.postDelayed(Runnable { finish() }, if (now - firstTime > 1000) 0 else 1000 - (now - firstTime))
                isReload = false
            } else {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // listFiles returns null when the directory cannot be read. Only top-level files are
        // checked, and File.extension, the text after the last dot, is matched case-sensitively.
        val files = cacheDir.listFiles()
        if (files != null) {
            val needDeleteList = arrayListOf<File>()
            for (f in files) {
                if (arrayListOf("png", "txt", "pdf", "pptx", "ppt", "docx", "doc","xls","xlsx")
                    .contains(f.extension)
                ) {
                    needDeleteList.add(f)
                }
            }
            for (f in needDeleteList) {
                f.delete()
            }
        }
    }




    /**
     * Delivered on the main thread. Index 1000 opens the tool page and scrolls it to the bottom
     * after one second, and 1001 opens the file page; other indexes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(wallMsg: YWallMsg) {
        when (wallMsg.index) {
            1000 -> {
                toolClick()
                // The scroll is posted one second later so that it runs after the transaction
                // committed by toolClick has been carried out.
                ll_two.postDelayed({
                    allToolFragment?.scrollBottom()
                },1000)
            }
            1001 -> {
                fileClick()
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyUp(keyCode, event)
    }


    //region 调用拍照页面扫描文字
    private fun toCamera() {
        // Opens CameraActivity for general text recognition, writing to the path from
        // FileUtilSI.getSaveFile. The launching intent is also kept in lastIntent.
        val intent = Intent(this@MainActivity, CameraActivity::class.java)
        lastIntent = intent
        val outputDirectory =
            FileUtilSI.getSaveFile(this@MainActivity).absolutePath
        intent.putExtra("outputFilePath", outputDirectory)
        lastIntent?.putExtra("contentType", "general")
        startActivityForResult(lastIntent!!, REQUEST_CODE_GENERAL_BASIC_MAIN)
    }

    /**
     * Each page stays null until it is first shown, or until initView picks it up from the
     * restored fragments; hideFragment and the tab switches check these for null.
     */
    private var fileChooseFragment: FileChooseFragment?=null
    private var protectFragmentSI: ProtectFragmentSI?=null
    private var allToolFragment: AllToolFragment?=null
    private var homeFragment: HomeFragmentSI?=null
    //endregion

    override fun onNewIntent(intent: Intent?) {
        // Each new intent delivered to this instance goes through the same push-then-shortcut
        // handling as onCreate, in the same order.
        super.onNewIntent(intent)
        handleOpenClick(intent!!)
        openShortcut(intent)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        lastPosition = savedInstanceState.getInt("last_position")
    }

    override fun onResume() {
        super.onResume()
        // The manufacturer is read once and cached. On vivo, isHaveXfc is set without a check and
        // AppRomutilsSI is asked for the permission status; on other devices it is set only when
        // checkFloatPermission passes.
        if (!isbz) {
            if (TextUtils.isEmpty(manufacturer)) {
                manufacturer = DeviceInfo.getManufacturer()
            }
            if ("vivo" == manufacturer) {
                isHaveXfc = true
                AppRomutilsSI.getFloatPermissionStatus(this@MainActivity)
            } else if (AppRomutilsSI.checkFloatPermission(this)) {
                // 有悬浮窗权限
                isHaveXfc = true
            }
        }

        // Runs on every resume, so each resume after the first has the one-in-ten ad chance.
        executeWithProbability()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("last_position", lastPosition)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleOpenClick can copy a push "url" into the "intent" extra, so it has to run before
        // openShortcut for that value to be followed.
        handleOpenClick(intent)
        openShortcut(intent)
        loadInter2()
    }

    /**
     * A launcher shortcut (SplashActivity.createShortcut) names the screen to open in "intent".
     */
    private fun openShortcut(intent: Intent) {
        // Any other value, or no extra at all, starts nothing.
        when (intent.getStringExtra("intent")) {
            "TextScan" -> startActivity(Intent(this, CameraNew2Activity::class.java).putExtra("index", CameraIndex.wztq))
            "DocumentScan" -> startActivity(Intent(this, CameraNew2Activity::class.java).putExtra("index", CameraIndex.zjsb))
            "QrCodeScan" -> startActivity(Intent(this, CameraNew2Activity::class.java).putExtra("index", CameraIndex.qrCode))
            "CleanUp" -> startActivity(Intent(this, FinishActivityScan::class.java))
        }
    }

    /**
     * 读取推送点击携带的启动数据
     */
    private fun handleOpenClick(intent: Intent) {
        // The payload comes from the intent's data URI string when there is one, otherwise from
        // the "JMessageExtra" extra. An empty or missing payload returns before parsing.
        var data: String?
        if (intent.data != null) {
            data = intent.dataString!!
        } else {
            val bundle = intent.extras
            data = bundle?.getString("JMessageExtra")
        }
        if (data.isNullOrEmpty()) return
        var message: JSONObject? = null
        try {
            // Malformed JSON, including a data URI that is not JSON, throws JSONException, which
            // is caught below and clears action.
            message = JSONObject(data)
            var msgId = message.optString(KEY_MSGID)
            var pushSDKInt = message.optInt(KEY_WHICH_PUSH_SDK)
            var title = message.optString(KEY_TITLE)
            var content = message.optString(KEY_CONTENT)
            var extras = message.optString(KEY_EXTRAS)
            // optString returns an empty string for a missing key; turning it into null skips the
            // second parse.
            extras = if (extras.isNullOrEmpty()) null else extras
            var json: JSONObject? = if (extras != null) JSONObject(extras) else null

            // n_extras holds a nested JSON string, and "haotudata" takes priority over "url".
            // Example: n_extras {"url":"TextScan"} puts "TextScan" into the "intent" extra, which
            // openShortcut then opens as text scan.
            if (json != null && json.has("haotudata")) {
                haotudata = json.getString("haotudata")
                intent.putExtra("haotudata", haotudata)
            } else if (json != null && json.has("url")) {
                action = json.getString("url")
                action = if (TextUtils.isEmpty(action)) null else action
                intent.putExtra("intent", action)
            }
        } catch (e: JSONException) {
            action = null
        }
    }

    /**
     * Hides every page created so far; pages still null have never been added, so they are
     * skipped.
     */
    private fun hideFragment(fragmentTransaction: FragmentTransaction) {
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment!!)
        }
        if (allToolFragment != null) {
            fragmentTransaction.hide(allToolFragment!!)
        }
        if (fileChooseFragment != null) {
            fragmentTransaction.hide(fileChooseFragment!!)
        }
        if (protectFragmentSI != null) {
            fragmentTransaction.hide(protectFragmentSI!!)
        }
    }

    /**
     * 设置默认主页面
     */
    private fun setDefaultFragment() {
        StatusBarStyle.with(this).enable(true).commit()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // A restored home fragment is shown again, and the other restored pages are hidden.
        if (homeFragment!!.isAdded) {
            hideFragment(fragmentTransaction)
            fragmentTransaction.show(homeFragment!!).commit()
        } else {
            fragmentTransaction.add(R.id.frame_layout, homeFragment!!).commit()
        }
        tv_one.setTextColor(resources.getColor(R.color.color_333333))
        iv_one.setImageResource(R.drawable.rb_pre_1)
        ll_one.isSelected = true
    }

}
