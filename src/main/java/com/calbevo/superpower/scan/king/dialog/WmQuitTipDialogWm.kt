/*
 * Asks the user to confirm quitting with two buttons: quit calls the optional
 * OnSelectQuitListener's sure and then dismisses, while cancel only dismisses.
 */
package com.calbevo.superpower.scan.king.dialog

import android.content.Context
import android.widget.TextView
import com.calbevo.superpower.scan.king.R

/**
 *通用选择弹出框
 *
 */
class WmQuitTipDialogWm(context: Context) : WmBaseDialog(context) {
    var tcontext: Context? = null
    private val contentViewId: Int
    /**
     * When this is null, the quit button only closes the dialog and makes no callback.
     */
    var listener: OnSelectQuitListener? = null

    interface OnSelectQuitListener {

        fun sure()
    }

    override fun getContentViewId(): Int {
        return contentViewId
    }

    init {
        tcontext = context
        contentViewId = R.layout.dialog_quit_tip_wm
    }


    override fun init() {
        findViewById<TextView>(R.id.bt_quit).setOnClickListener {
            // The listener runs before dismiss, so its work starts first.
            if (listener != null) listener!!.sure()
            dismiss()
        }
        findViewById<TextView>(R.id.bt_cancle).setOnClickListener { this@WmQuitTipDialogWm.dismiss() }

    }


    /**
     * 设置选择监听事件
     *
     * @param listener
     */
    fun setOnSelectButtonListener(listener: OnSelectQuitListener?) {
        // Has the same effect as assigning listener directly; passing null removes the callback.
        this.listener = listener
    }


    override fun setWidthScale(): Float {
        // This is 0.8f, narrower than the 1f that the scan tip dialogs use.
        return 0.8f
    }

    override fun setEnterAnim() = null

    override fun setExitAnim() = null

}
