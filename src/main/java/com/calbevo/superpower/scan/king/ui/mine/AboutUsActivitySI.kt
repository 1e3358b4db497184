/*
 * Shows the About screen. initData pads the top bar below the status bar, turns on dark status bar
 * mode, sets the title and writes the version label. initView wires the back arrow to finish.
 */
package com.calbevo.superpower.scan.king.ui.mine

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.ui.base.BaseActivitySI
import com.calbevo.superpower.scan.king.util.StatusBarUtilSI

import app.util.common.tools.AppInfo

class AboutUsActivitySI : BaseActivitySI() {

    override fun setLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun initData() {
        val rl_top = findViewById<RelativeLayout>(R.id.rl_top)
        StatusBarUtilSI.setPaddingSmart(this, rl_top)
        StatusBarUtilSI.darkMode(this)
        findViewById<TextView>(R.id.tv_title).text = "关于我们"
        val tvVersion = findViewById<TextView>(R.id.tv_version)
        // A version name of 1.2.0 displays as V1.2.0.
        tvVersion.text = "V" + AppInfo.getVersionName()
    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

}
