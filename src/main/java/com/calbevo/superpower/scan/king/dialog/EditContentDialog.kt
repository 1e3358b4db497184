/*
 * Shows a text-entry dialog whose title string sets both the input length limit and whether an
 * empty entry is accepted. The constructor stores the title, hint and prefilled text. init wires
 * the buttons and pushes those values into the views through setContent, which also installs the
 * length filter before any text goes in. On confirm, the trimmed text goes to the listener
 * registered with setConfirmListen, then the dialog closes and the field is cleared.
 */
package com.calbevo.superpower.scan.king.dialog

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.util.RxUtilsSI
import com.seldemex.luck.ext.showInterstitial
import com.solrato.base.JPSky
import common.util.ui.toast.ToastUtil

class EditContentDialog(context: Context, title: String, hint: String? = null, content: String? = null) : BaseDialogSI(context) {
    private val contentViewId = R.layout.dialog_edit_content
    private var mTitle: String? = title
    private var mHint: String? = hint
    private var mContext: String? = content
    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun setEnterAnim(): Nothing? {
        return null
    }

    override fun setExitAnim(): Nothing? {
        return null
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    override fun init() {
        findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            dismiss()
        }
        val tvconfirm = findViewById<TextView>(R.id.tv_confirm)
        RxUtilsSI.doubleClick(tvconfirm, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                // If no listener has been set, confirming does nothing and the dialog stays open.
                onClickListen?.let {
                    // Empty means empty after trimming, so "   " counts as empty. For the folder
                    // and rename titles only an error toast appears, and for any title other than
                    // the watermark one the click has no effect.
                    if (findViewById<EditText>(R.id.tv_content).text.toString().trim().isEmpty()) {
                        if (mTitle == "新建文件夹") {
                            ToastUtil.error("文件夹名称不能为空")
                        } else if (mTitle == "重命名" || mTitle == "文件名") {
                            ToastUtil.error("文件名称不能为空")
                        } else if (mTitle == "添加水印") {
                            // The watermark title accepts an empty entry and passes an empty
                            // string to the listener.
                            dismiss()
                            it.onClickConfrim(findViewById<EditText>(R.id.tv_content).text.toString().trim())
                            findViewById<EditText>(R.id.tv_content).setText("")
                        }
                    } else {
                        dismiss()
                        it.onClickConfrim(findViewById<EditText>(R.id.tv_content).text.toString().trim())
                        findViewById<EditText>(R.id.tv_content).setText("")
                    }
                }
            }
        })
        // Applies the constructor values to the views and installs the length filter that matches
        // the title.
        setContent(mTitle, mHint, mContext)

        if (JPSky.getYIsShow()) {
            // The cast requires mcontext to be an Activity; any other context throws
            // ClassCastException here.
            showInterstitial(mcontext as Activity)
        }
    }

    var onClickListen: OnClickListen? = null
    fun setConfirmListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    // Limits the input length depending on the dialog's purpose
    private fun setMaxLeather() {
        // For example, a prefilled folder name of 10 characters is cut to its first 8, while the
        // watermark allows 30 characters and every other title allows 25.
        if (mTitle == "添加水印") {
            findViewById<EditText>(R.id.tv_content).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(30))
        } else if (mTitle == "新建文件夹") {
            findViewById<EditText>(R.id.tv_content).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(8))
        } else {
            findViewById<EditText>(R.id.tv_content).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(25))
        }
    }

    fun setContent(title: String? = null, hint: String? = null, content: String? = null) {
        mTitle = title
        mHint = hint
        mContext = content
        // Runs before the setText call below, so the prefilled content passes through the new
        // filter.
        setMaxLeather()
        // A null argument leaves the matching view untouched, but the stored field is still
        // overwritten with null.
        title?.run {
            findViewById<TextView>(R.id.tv_title).text = title
        }
        hint?.run {
            findViewById<EditText>(R.id.tv_content).hint = hint
        }
        content?.run {
            findViewById<EditText>(R.id.tv_content).setText(content)
            // This puts the caret at the end of the prefilled text, as the length filter kept it.
            findViewById<EditText>(R.id.tv_content).setSelection(findViewById<EditText>(R.id.tv_content).length())
        }
    }

    interface OnClickListen {
        fun onClickConfrim(content: String)
    }
}
