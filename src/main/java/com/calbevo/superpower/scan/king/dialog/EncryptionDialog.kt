/*
 * Asks for a four-digit password for a file and hands the file and password to the call lambda
 * once the input passes validation. The caller must assign fileBean before OK is pressed, and
 * clearPwd resets the field for another attempt.
 */
package com.calbevo.superpower.scan.king.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.ext.showSoftInput
import common.util.ui.toast.ToastUtil

class EncryptionDialog(context: Context, val call: (FileBean, String) -> Unit) :
    WmBaseDialog(context) {

    private val contentViewId = R.layout.dialog_encryption

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    /**
     * This is lateinit, so pressing OK with valid input before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fileBean: FileBean

    override fun init() {
        findViewById<TextView>(R.id.tv_cancal).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_ok).setOnClickListener {
            val pwd = findViewById<EditText>(R.id.et_pwd).text.toString()
            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.error("请输入密码")
            } else if (pwd.length != 4 || !TextUtils.isDigitsOnly(pwd)) {
                ToastUtil.error("请输入4位数字密码")
            } else {
                call.invoke(fileBean, pwd)
                dismiss()
            }
        }
    }

    fun clearPwd() {
        findViewById<EditText>(R.id.et_pwd).text.clear()
        // Empties the field first and then posts the keyboard request to run 200 ms later on the
        // field's view queue.
        findViewById<EditText>(R.id.et_pwd).postDelayed({
            findViewById<EditText>(R.id.et_pwd).showSoftInput()
        }, 200)
    }


}
