/*
 * Shows a tip dialog from layout dialog_common_tip_confirm with a title, a content text, a confirm
 * button and an optional cancel button. The constructor values are kept in fields and written into
 * the views in init(). Each button first calls its optional listener and then dismisses the
 * dialog. Callers register listeners through the setters or the public properties.
 */
package com.calbevo.superpower.scan.king.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.calbevo.superpower.scan.king.R

class CommonTipDialog(
    context: Context,
    title: String,
    content: String,
    isshowCancle: Boolean = true,
    confirm: String? = null
) : BaseDialogSI(context) {
    private var mTitle: String? = title
    private var mContent: String? = content
    private var mConfirm: String? = confirm
    private var isShowCancle = isshowCancle

    override fun getContentViewId(): Int {
        return R.layout.dialog_common_tip_confirm
    }

    /**
     * The buttons are wired before the texts are applied. When a listener is null, its button only
     * dismisses the dialog.
     */
    override fun init() {
        findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            onClickCancleListen?.onClickCancle()
            dismiss()
        }

        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            onClickListen?.onClickConfrim()
            dismiss()
        }
        // A null or empty title hides the title view. Content and confirm text replace the
        // layout's text only when they are non-null, so an empty content string still clears the
        // content view.
        if (mTitle.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_title).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_title).text = mTitle!!
        }
        if (mContent != null) {
            findViewById<TextView>(R.id.tv_content).text = mContent!!
        }
        if (!isShowCancle) {
            findViewById<TextView>(R.id.tv_cancle).visibility = View.GONE
        }
        if (mConfirm != null) {
            findViewById<TextView>(R.id.tv_confirm).text = mConfirm!!
        }
    }

    override fun setEnterAnim(): Nothing? {
        return null
    }

    override fun setExitAnim(): Nothing? {
        return null
    }

    var onClickListen: OnClickListen? = null
    var onClickCancleListen: OnCancleClickListen? = null
    fun setCancleListen(onClickListen: OnCancleClickListen) {
        this.onClickCancleListen = onClickListen
    }

    fun setConfirmListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    /**
     * Both setters write straight into the views and bypass mTitle and mContent.
     */
    fun setTitle(title: String) {
        findViewById<TextView>(R.id.tv_title).text = title
    }

    fun setType(tip: String) {
        findViewById<TextView>(R.id.tv_content).text = tip
    }

    interface OnCancleClickListen {
        fun onClickCancle()
    }

    interface OnClickListen {
        fun onClickConfrim()
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }
}
