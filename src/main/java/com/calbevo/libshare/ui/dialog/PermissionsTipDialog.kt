package com.calbevo.libshare.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.StringRes

import com.calbevo.libshare.R

/**
 * Asks for a storage permission: the confirm button tells the listener, then either button closes it.
 */
class PermissionsTipDialog(context: Context) : Dialog(context) {

    private var listener: OnSelectQuitListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission_tip)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout((context.resources.displayMetrics.widthPixels * 0.8f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<TextView>(R.id.bt_setting).setOnClickListener {
            listener?.sure()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancle).setOnClickListener { dismiss() }
    }

    fun setOnSelectButtonListener(listener: OnSelectQuitListener?) {
        this.listener = listener
    }

    fun setTipText(@StringRes res: Int) {
        findViewById<TextView>(R.id.tv_permission_content).setText(res)
    }

    fun setSettingText(@StringRes res: Int) {
        findViewById<TextView>(R.id.bt_setting).setText(res)
    }

    interface OnSelectQuitListener {
        fun sure()
    }
}
