/*
 * Confirms deleting history in a plain Dialog that uses style mystyle2 and layout
 * dialog_delete_history. onCreate inflates the layout and makes the dialog cancelable by back
 * press or by a touch outside it. It then centers the window, clears its background and attaches
 * the button listeners. The sure button notifies OnSelectButtonListener before it dismisses the
 * dialog.
 */
package com.calbevo.superpower.scan.king.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.calbevo.superpower.scan.king.R

class DeleteHistoryDialogSI(private val activity: Activity) :
    Dialog(activity, R.style.mystyle2) {
    var listener: OnSelectButtonListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_delete_history)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window!!.attributes.gravity = Gravity.CENTER
        // Clearing the default window background means only the inflated layout is drawn.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        initView()
    }

    private fun initView() {
        val cancelClickListener = ClickListener()
        val sureClickListener = ClickListener()
        findViewById<View>(R.id.tv_cancel).setOnClickListener(cancelClickListener)
        findViewById<View>(R.id.tv_sure).setOnClickListener(sureClickListener)
    }

    /**
     * One class serves both buttons by switching on the clicked view's id, and any other id is
     * ignored.
     */
    inner class ClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.tv_sure -> {
                    // When no listener is set, sure only dismisses the dialog.
                    if (listener != null) {
                        listener!!.sure()
                    }
                    dismiss()
                }

                R.id.tv_cancel -> dismiss()
            }
        }
    }

    interface OnSelectButtonListener {
        fun sure()
    }

    fun setOnSelectButtonListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }
}
