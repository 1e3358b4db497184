package com.calbevo.superpower.scan.king.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.calbevo.superpower.scan.king.R

/**
 * Asks for a file's new name. call gets the name typed; the dialog closes when it returns true.
 */
class FileRenameDialog(context: Context, val call: (String) -> Boolean) : WmBaseDialog(context) {

    override fun getContentViewId(): Int {
        return R.layout.dialog_file_rename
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

    override fun init() {
        findViewById<TextView>(R.id.tv_rename_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_rename_sure).setOnClickListener {
            val name = findViewById<EditText>(R.id.et_name).text.toString().trim()
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(context, "请输入文件名", Toast.LENGTH_SHORT).show()
            } else if (call.invoke(name)) {
                dismiss()
            }
        }
    }

    /**
     * Fills in the current name; call it after show(), once the views exist.
     */
    fun setNewName(name: String?) {
        val et = findViewById<EditText>(R.id.et_name)
        et.setText(name)
        et.setSelection(et.text.length)
    }
}
