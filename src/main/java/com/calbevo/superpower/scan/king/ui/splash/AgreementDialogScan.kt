/*
 * Shows a consent dialog that must be answered before the app is used. The companion's
 * showAgreementDialog builds it for an activity, stores the callback and the owner activity, then
 * shows it. onCreate sets up a transparent, full-width window and calls initView. initView builds
 * the policy text with two clickable links that open pages through Helper, and wires the two
 * buttons to the callback. Outside touches and the back key never close the dialog; back finishes
 * the owner activity instead.
 */
package com.calbevo.superpower.scan.king.ui.splash

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.ui.web.WebHelperSI
import com.solrato.base.jpbuts.SpanUtils
import com.qq.e.R as QqR

class AgreementDialogScan : Dialog {

    interface AgreementCallBack {
        fun onAgree()
        fun onDelay()
    }

    /**
     * Set through setCallBack. Both button listeners dereference it with !!, so it must be set
     * before the user can tap either button.
     */
    private var mCallBack: AgreementCallBack? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    private fun initView() {
        // The title is a fixed prefix followed by the app_name string from the QqR resources.
        findViewById<TextView>(R.id.tv_title).text = "欢迎使用" + context.getString(QqR.string.app_name)
        findViewById<TextView>(R.id.tv_agreement).also {
            // A transparent highlight stops the TextView from painting a colored block over a link
            // span while it is pressed.
            it.highlightColor = Color.TRANSPARENT
        }.let {
            // Each of the two titled segments is followed by its own color and click span, so each
            // one opens its own page through Helper.
            SpanUtils.with(findViewById(R.id.tv_agreement))
                .append("我们非常重视对个人信息的保护，在您使用我们产品前，请仔细阅读").append("《隐私政策》").setForegroundColor(Color.parseColor("#48C9E6"))
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        Helper.showPrivacy(context)
                    }

                    // Runs super first, then overrides its paint so the link keeps this exact
                    // color and is underlined.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#48C9E6")
                        ds.isUnderlineText = true
                    }
                })
                .append("和")
                .append("《用户服务协议》").setForegroundColor(Color.parseColor("#48C9E6")).setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        Helper.showAgreement(context)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor("#48C9E6")
                        ds.isUnderlineText = true
                    }
                })
                .append("全部条款。点击\"同意\"视为您已同意上述协议的全部内容。")
                .create()
        }
        // Cancel only reports onDelay and leaves the dialog open, so closing it or moving on is up
        // to the callback.
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            mCallBack!!.onDelay()
        }
        // Agree notifies the callback first and only then dismisses the dialog.
        findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            mCallBack!!.onAgree()
            dismiss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features must be requested before setContentView adds content, so this order is
        // required.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_agreement)
        setCanceledOnTouchOutside(false)
        // A ColorDrawable of 0 makes the window background transparent, so only the layout's own
        // background shows.
        window!!.setBackgroundDrawable(ColorDrawable(0));
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        initView()
    }

    /**
     * Returns true for every key, so the dialog consumes them all. Back finishes the owner
     * activity rather than closing the dialog, and does nothing if no owner is set.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ownerActivity?.finish()
        }
        return true
    }

    fun setCallBack(callBack: AgreementCallBack?) {
        mCallBack = callBack
    }

    companion object {
        /**
         * A null activity makes let return null, so also is skipped and nothing is shown. That is
         * why activity!! inside also cannot see null.
         */
        fun showAgreementDialog(activity: Activity?, callBack: AgreementCallBack?) {
            activity?.let { AgreementDialogScan(it) }?.also {
                it.setCallBack(callBack)
                it.ownerActivity = activity!!
                it.show()
            }
        }

    }

    /**
     * Both links call WebHelperSI with a page key, a title and 1; their meaning lies in
     * WebHelperSI.
     */
    object Helper {
        fun showAgreement(context: Context) {
            WebHelperSI.showWeb(
                context, "user_agreement", "用户协议", 1
            )
        }

        fun showPrivacy(context: Context) {
            WebHelperSI.showWeb(
                context, "privacy_agreement", "隐私政策", 1
            )
        }
    }
}
