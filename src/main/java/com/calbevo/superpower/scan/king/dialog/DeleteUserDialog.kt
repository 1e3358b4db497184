/*
 * Asks the user to confirm withdrawing consent to the privacy policy and user agreement, using
 * layout dialog_delete_user. The sure button calls the optional OnClickListen and then dismisses
 * the dialog, while cancel only dismisses it. The explanatory text is built in init().
 */
package com.calbevo.superpower.scan.king.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.widget.TextView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.ext.click
import com.solrato.base.jpbuts.SpanUtils

class DeleteUserDialog(context: Context) : BaseDialogSI(context) {
    override fun getContentViewId(): Int {
        return R.layout.dialog_delete_user
    }

    override fun init() {
        // The listener runs before dismiss. When the listener is null, the button only dismisses
        // the dialog.
        findViewById<TextView>(R.id.tv_sure).click {
            onClickListen?.onClickSure()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).click {
            dismiss()
        }
        // The notice is built piece by piece so the app name from R.string.app_name appears in
        // three places. SpanUtils is bound to tv_content, and create() completes the text.
        SpanUtils.with(findViewById<TextView>(R.id.tv_content))
            .append("撤销同意隐私政策及用户协议后，将清空当前所有信息并退出应用。如果您撤回对")
            .append(context.getString(R.string.app_name))
            .append("隐私政策的同意，我们将会停止收集您的个人信息，并按照法律规定删除应用所收集的个人信息，但其他法律法规对于个人信息保存期限有明确规定的除外。因为")
            .append(context.getString(R.string.app_name))
            .append("服务的提供依赖于必要的个人信息收集，如您撤销同意，则视为您不同意我们继续向您提供")
            .append(context.getString(R.string.app_name))
            .append("的服务。确定撤销?")
            .create()
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    interface OnClickListen {
        fun onClickSure()
    }

    var onClickListen: OnClickListen? = null
    fun setSureListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }
}
