/*
 * Full-screen host for a splash ad. The companion launches it, and initView places the ad into
 * fl_container and finishes the activity from the ad's close callback. Both steps check
 * JPSky.getYIsShow(), so nothing starts if the switch is off at launch. If the switch turns off
 * between launch and initView, the activity shows only its layout with no ad and stays open.
 */
package com.seldemex.luck.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

import com.seldemex.luck.ext.showSplashAd
import com.solrato.base.JPSky
import com.solrato.base.data.JPDetailHelper
import com.solrato.base.jpbase.BaseActivity
import com.ndg.luck.R

import sdk.core.util.log.AppLog

class SplashDialogActivity : BaseActivity() {
    private var index = 0;
    private var isGoMain: Boolean = false
    private val mHandler = Handler()

    /**
     * Only finishes the activity, and loadSplash posts it on mHandler with a 2000 ms delay.
     */
    private val mGoMainTask = Runnable {
        AppLog.logWithTag("splash", "goMain")
        finish()
    }
    private val handler: Handler = Handler(Looper.getMainLooper())

    private var isGetLASwitch: Boolean? = false

    /**
     * Copies isGetLASwitch once at construction, so it starts as false and does not follow later
     * changes to that field.
     */
    private var isLoaSplash: Boolean? = isGetLASwitch

    override fun setLayoutId() = R.layout.activity_splash_base


    override fun initData() {
    }


    override fun initView(savedInstanceState: Bundle?) {
        AppLog.trace("SplashDialogActivity=5")
        if(JPSky.getYIsShow()){
            val container = findViewById<FrameLayout>(R.id.fl_container)
            // The lambda runs when the ad is closed and ends this activity, returning to whatever
            // launched it.
            showSplashAd(this, container, { //广告关闭时的回调
                finish()
            })
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    private fun loadSplash(){
        // Removing first keeps at most one finish pending, so repeated calls restart the 2 s timer
        // instead of stacking finishes.
        mHandler.removeCallbacks(mGoMainTask)
        //延迟2s自动finish
        mHandler.postDelayed(mGoMainTask, 2000)
    }


    companion object {
        fun showSplashDialogActivity(activity: Activity?) {
            AppLog.trace("SplashDialogActivity=1")
            // 判断开关
            if (JPSky.getYIsShow()) {
                AppLog.trace("SplashDialogActivity=2")
                // The activity is started only when a position bean is found for the decoded id. A
                // null result skips the launch silently.
                JPDetailHelper.findXBeanByPositionId(JPSky.decode(""))
                    ?.let {
                        AppLog.trace("SplashDialogActivity=3")
                        activity?.let { a ->
                            try {
                                a.startActivity(
                                    Intent(
                                        activity,
                                        SplashDialogActivity::class.java
                                    )
                                )
                            } catch (e: Exception) {
                            }

                        }
                    }

            }
        }
    }


}
