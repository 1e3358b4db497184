/*
 * Shows the screen reached after a scan. initView pads the title bar below the status bar,
 * requests an interstitial through showInterstitial, and sets a fixed title. It also builds the
 * message from a value read from SettingsStore. The back arrow and the hardware Back key both
 * close the screen.
 */
package com.calbevo.superpower.scan.king.ui.home

import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.prefs.SettingsStore

import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.ui.base.BaseActivitySI
import com.calbevo.superpower.scan.king.util.StatusBarUtilSI
import com.seldemex.luck.ext.showInterstitial

import java.util.Random

/**
 * 扫描之后跳转
 */
class FinishActivityScan : BaseActivitySI() {

    var random = Random()


    override fun setLayoutId(): Int {
        return R.layout.activity_clean_finish
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        val rl_com_title = findViewById<RelativeLayout>(R.id.rl_com_title)
        StatusBarUtilSI.setPaddingSmart(this, rl_com_title)
        showInterstitial(this)
        findViewById<TextView>(R.id.tv_common_title).text = "一键清理"
        val tvContent = findViewById<TextView>(R.id.tv_content)
        // The stored value is placed between two fixed text pieces; for example, a stored 3 shows
        // as 3GB inside the sentence.
        tvContent.text = "已为您清理" + SettingsStore.getInstance().getScaleStep() + "GB垃圾"
        findViewById<ImageView>(R.id.iv_com_back).setOnClickListener {
            finish()
        }
    }


    /**
     * Back key events are caught at dispatch time, so they finish the activity and are reported as
     * handled. Every other key goes through the normal dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        var handled = false
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            handled = true
        } else {
            handled = super.dispatchKeyEvent(event)
        }
        return handled
    }


}
