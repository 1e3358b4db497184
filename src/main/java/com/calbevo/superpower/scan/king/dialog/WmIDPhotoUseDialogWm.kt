/*
 * Top-anchored, full-width dialog whose TextCountDownView button closes it either when tapped or
 * when its countdown reports onFinish. The dialog registers itself as the CountDownListener in
 * init, and show starts the countdown with the value 5 only after super.show().
 */
package com.calbevo.superpower.scan.king.dialog

import android.content.Context
import android.view.Gravity
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.view.TextCountDownView

class WmIDPhotoUseDialogWm(context: Context) : WmBaseDialog(context),
    TextCountDownView.CountDownListener {
    override fun getContentViewId(): Int {
        return R.layout.dialog_wm_id_photo_use
    }

    var tcontext: Context? = context

    override fun init() {
        findViewById<TextCountDownView>(R.id.bt_konw).setOnClickListener {
            dismiss()
        }
        val window = getWindow()
        val params = window?.getAttributes()
        params?.gravity = Gravity.TOP
        // setAttributes re-applies the modified params so that the window takes the top gravity.
        getWindow()?.setAttributes(params)
        findViewById<TextCountDownView>(R.id.bt_konw).setCountText("我已知晓")

        findViewById<TextCountDownView>(R.id.bt_konw).setCountDownListener(this)


    }

    override fun onFinish() {
        dismiss()
    }

    override fun show() {
        super.show()
        findViewById<TextCountDownView>(R.id.bt_konw).countDownTime(5)
    }

    override fun setEnterAnim() = null

    override fun setExitAnim() = null

    override fun setWidthScale() = 1f
}
