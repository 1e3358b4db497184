/*
 * Shows an account deletion confirmation from layout dialog_delete, with step choosing the
 * wording. The sure button calls the optional OnClickListen and then dismisses the dialog, while
 * cancel only dismisses it. No enter or exit animation is set.
 */
package com.calbevo.superpower.scan.king.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.text.Html
import android.widget.TextView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.ext.click

class DeleteDialog(context: Context, private var step: Int) :
    BaseDialogSI(context) {
    override fun getContentViewId(): Int {
        return R.layout.dialog_delete
    }

    override fun init() {
        // Step 1 labels the button "确定" (OK) and warns that the user's information will be deleted
        // completely and cannot be restored. Any other value, such as 0 or 2, labels the button
        // "注销" (deregister) and warns that deregistering cannot be undone.
        if (step == 1) {
            findViewById<TextView>(R.id.tv_sure).text = "确定"
            findViewById<TextView>(R.id.tv_title).text = "确认注销"
            // Html.fromHtml renders the font tag, so only the wrapped phrase appears in red
            // #FF3E3E.
            findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(
                "我们将<font color=\"#FF3E3E\">彻底删除你的相关信息</font>，一旦删除将不可" +
                        "恢复，请确认是否注销"
            )
        } else {
            findViewById<TextView>(R.id.tv_sure).text = "注销"
            findViewById<TextView>(R.id.tv_title).text = "注销提示"
            findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(
                "注销账号是<font color=\"#FF3E3E\">不可恢复的操作，</font>" +
                        "操作之前请确认与账号相关的服务均可进行妥善处理"
            )
        }
        // The callback runs before dismiss, so the listener acts while the dialog is still
        // showing.
        findViewById<TextView>(R.id.tv_sure).click {
            onClickListen?.onClickAgree()
            dismiss()
        }
        findViewById<TextView>(R.id.tv_cancel).click {
            dismiss()
        }
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    interface OnClickListen {
        fun onClickAgree()
    }

    var onClickListen: OnClickListen? = null
    fun setSurekListen(onClickListen: OnClickListen) {
        this.onClickListen = onClickListen
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }
}
