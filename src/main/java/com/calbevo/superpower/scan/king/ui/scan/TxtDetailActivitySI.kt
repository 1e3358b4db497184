/*
 * Displays a saved history record: its image when a URL exists and its text in an edit box.
 * actionStart stores the record in a companion-object field before starting the activity for a
 * result, and initData reads that field, so the call must come first. The activity never sets a
 * result, so the caller always receives the default cancelled code. The only action is back, which
 * finishes the screen.
 */
package com.calbevo.superpower.scan.king.ui.scan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.HistoryBeanSI
import com.calbevo.superpower.scan.king.ui.base.BaseActivitySI
import com.calbevo.superpower.scan.king.util.StatusBarUtilSI
import com.bumptech.glide.Glide

class TxtDetailActivitySI : BaseActivitySI() {
    override fun setLayoutId(): Int = R.layout.activity_txt_detail

    override fun initData() {
        mHistoryBean?.apply {
            if (imageUrl != null) {
                Glide.with(this@TxtDetailActivitySI).load(
                    mHistoryBean?.imageUrl
                ).into(
                    findViewById<ImageView>(R.id.iv_scan_result)
                )
            } else {
                // Without an image URL, the image view is removed from the layout rather than left
                // empty.
                findViewById<ImageView>(R.id.iv_scan_result).visibility = View.GONE
            }
            findViewById<EditText>(R.id.et_scan_content).setText(mHistoryBean?.result)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtilSI.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_check_top))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }


    companion object {
        /**
         * Keeps the last record passed to actionStart until the next call overwrites it.
         */
        private var mHistoryBean: HistoryBeanSI? = null

        fun actionStart(
            activity: Activity,
            requestCode: Int,
            historyBean: HistoryBeanSI? = null
        ) {
            // This must be set before the launch, because initData reads it when the activity
            // starts.
            this.mHistoryBean = historyBean
            activity.startActivityForResult(
                Intent(activity, TxtDetailActivitySI::class.java),
                requestCode
            )
        }
    }
}
