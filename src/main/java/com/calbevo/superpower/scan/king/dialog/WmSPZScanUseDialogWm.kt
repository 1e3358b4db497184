/*
 * Shows the SPZ scan usage tip anchored to the top of the window; the single button dismisses it
 * on tap, and its countdown, started in show, dismisses it on finish through the CountDownListener
 * that init registers.
 */
package com.calbevo.superpower.scan.king.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.view.TextCountDownView

/**
 *SPZ操作提示
 */
class WmSPZScanUseDialogWm(context: Context) : WmBaseDialog(context),
    TextCountDownView.CountDownListener {

    var tcontext: Context? = null
    private val contentViewId: Int
    override fun getContentViewId(): Int {
        return contentViewId
    }

    init {
        tcontext = context
        contentViewId = R.layout.dialog_spz_scan_use_wm
    }


    override fun init() {
        findViewById<TextCountDownView>(R.id.bt_konw).setOnClickListener { view: View? -> this@WmSPZScanUseDialogWm.dismiss() }
        //设置位置
        val params = window?.attributes
        // Assigning the attributes back is what applies TOP; if window is null, both lines are
        // skipped.
        params?.gravity = Gravity.TOP
        window?.attributes = params
        findViewById<TextCountDownView>(R.id.bt_konw).setCountText("我已知晓")
        findViewById<TextCountDownView>(R.id.bt_konw).setCountDownListener(this)
    }


    override fun setWidthScale(): Float {
        return 1f
    }

    override fun setEnterAnim() = null

    override fun setExitAnim() = null

    override fun show() {
        super.show()
        // A count of 5 starts on every show call, once super.show has run.
        findViewById<TextCountDownView>(R.id.bt_konw).countDownTime(5)
    }

    /**
     * Fires at the end of the countdown and closes the tip.
     */
    override fun onFinish() {
        dismiss()
    }
}
