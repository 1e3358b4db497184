/*
 * Shows a full-width confirmation sheet pinned to the bottom of the screen. The confirm button
 * runs the `call` callback and then dismisses, while cancel only dismisses. The title and subtitle
 * setters write straight into the layout's text views.
 */
package com.calbevo.superpower.scan.king.dialog

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.view.roundview.RoundLinearLayoutScan

class FileSaveBackDialog(context: Context, val call: () -> Unit = {}) : WmBaseDialog(context) {

    override fun setWidthScale(): Float {
        return 1f
    }

    override fun setEnterAnim(): Nothing? {
        return null
    }

    override fun setExitAnim(): Nothing? {
        return null
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_save_back
    }

    override fun init() {
        val params = window?.attributes

        params?.gravity = Gravity.BOTTOM
        window?.attributes = params

        // Runs `call` before dismissing, so the callback fires while the sheet is still showing.
        findViewById<RoundLinearLayoutScan>(R.id.tv_confirm).setOnClickListener {
            call()
            this.dismiss()
        }

        findViewById<RoundLinearLayoutScan>(R.id.tv_cancel).setOnClickListener {
            this.dismiss()
        }
    }

    fun setTitleText(text: CharSequence) {
        findViewById<TextView>(R.id.tv_title).text = text
    }

    fun setSubTitleText(text: CharSequence) {
        findViewById<TextView>(R.id.tv_subtitle).text = text
    }
}
