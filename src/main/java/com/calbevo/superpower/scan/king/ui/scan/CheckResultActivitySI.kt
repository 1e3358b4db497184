/*
 * Shows a saved history record's image and editable text, and hands edited text back to the
 * activity that opened it. actionStart stores the record in a companion-object field and then
 * starts this activity for a result, so initData reads the record from that shared field rather
 * than from the intent. actionStart must therefore run before each launch. Tapping the complete
 * button compares the edit box with the record's text and returns RESULT_OK with the
 * "changeResult" extra only when they differ.
 */
package com.calbevo.superpower.scan.king.ui.scan

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.HistoryBeanSI
import com.calbevo.superpower.scan.king.ui.base.BaseActivitySI
import com.calbevo.superpower.scan.king.util.StatusBarUtilSI
import com.seldemex.luck.ext.showInterstitial
import com.bumptech.glide.Glide

class CheckResultActivitySI : BaseActivitySI() {
    override fun setLayoutId(): Int = R.layout.activity_check_result

    override fun initData() {
        // With no record passed, nothing is loaded and the views keep their layout defaults.
        mHistoryBean?.apply {
            // Without an image URL the image view is left visible but empty; TxtDetailActivitySI
            // hides it in that case instead.
            if (imageUrl != null) {
                Glide.with(this@CheckResultActivitySI).load(
                    mHistoryBean?.imageUrl
                ).into(
                    findViewById<ImageView>(R.id.iv_scan_result)
                )
            }
            findViewById<EditText>(R.id.et_scan_content).setText(mHistoryBean?.result)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtilSI.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_check_top))
        // The interstitial is requested each time the view is initialised, before any listeners
        // are set.
        showInterstitial(this)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_complete).setOnClickListener {
            toSaveHistory()
        }
    }

    private fun toSaveHistory() {
        mHistoryBean?.apply {
            // If the record's text is "abc" and the box holds "abd", the new text is returned; if
            // it still holds "abc", the activity finishes without setting a result, so the caller
            // receives the default cancelled code. With no record, the tap does nothing and the
            // screen stays open.
            if (result != findViewById<EditText>(R.id.et_scan_content).text.toString()) {
                val intent = Intent()
                intent.putExtra("changeResult", findViewById<EditText>(R.id.et_scan_content).text.toString())
                setResult(RESULT_OK, intent)
                finish()
            } else {
                finish()
            }
        }
    }


    companion object {
        /**
         * Holds the record from actionStart until the next call replaces it; it is not cleared
         * when the activity finishes.
         */
        private var mHistoryBean: HistoryBeanSI? = null

        fun actionStart(
            activity: Activity,
            requestCode: Int,
            historyBean: HistoryBeanSI? = null
        ) {
            // This must be assigned before the launch, because initData reads it.
            this.mHistoryBean = historyBean
            activity.startActivityForResult(
                Intent(activity, CheckResultActivitySI::class.java),
                requestCode
            )
        }
    }
}
