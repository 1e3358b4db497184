/*
 * Shows a plain tip dialog at 80% of the screen width with one confirm button, which notifies the
 * optional `onClickListen` and then dismisses. The listener can be assigned directly or through
 * `setConfirmListen`.
 */
package com.calbevo.superpower.scan.king.dialog

import android.content.Context
import android.widget.TextView
import com.calbevo.superpower.scan.king.R

class IKnowTipDialog(context: Context) : BaseDialogSI(context) {

    override fun getContentViewId(): Int {
        return R.layout.dialog_i_know_tip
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

    var onClickListen: OnClickListen? = null;

    override fun init() {
        // Dismisses even when no listener is set.
        findViewById<TextView>(R.id.i_know_confirm).setOnClickListener {
            onClickListen?.onClickConfrim()
            dismiss()
        }
    }

    fun setConfirmListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    interface OnClickListen {
        fun onClickConfrim()
    }
}
