/*
 * Collects user feedback and submits it through FeedbackViewModelSI. initView sets up several
 * controls: a radio group that stores a type code in feedbackType and recolors the four options, a
 * length warning on the text box, and a submit button. The submit button validates the phone and
 * text fields, builds a FeedbackBeanSI and passes it to getFeedback. startObserve watches the view
 * model's feedback value and reacts to the outcome. A reused Dialog shows contact options, and one
 * of them copies a fixed string to the clipboard.
 */
package com.calbevo.superpower.scan.king.ui.mine

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.FeedbackBeanSI
import com.calbevo.superpower.scan.king.ext.isMobileNO
import com.calbevo.superpower.scan.king.ui.base.BaseVMActivitySI
import com.calbevo.superpower.scan.king.util.StatusBarUtilSI
import com.calbevo.superpower.scan.king.vm.FeedbackViewModelSI

import org.jetbrains.anko.textColor
import org.koin.androidx.viewmodel.ext.android.getViewModel

import app.util.common.tools.AppInfo
import sdk.lib.common.util.DeviceInfo
import common.util.ui.toast.ToastUtil

class FeedbackActivitySI : BaseVMActivitySI<FeedbackViewModelSI>() {

    /**
     * Type code sent with the submission. It starts as ADVISE, the same code the rb_jy option
     * sets, and the radio group listener replaces it with ADVISE, COMPLAINT, TROUBLE or ELSE.
     */
    var feedbackType = "ADVISE"

    /**
     * Created on the first showContact call and reused after that; its content and listeners are
     * set again on every call.
     */
    private var mDialog: Dialog? = null

    override fun setLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initData() {
    }

    override fun startObserve() {
        // A result closes the screen with a success toast; a null result (failed submit) keeps it
        // open so the user can try again.
        mViewModel.feedback.observe(this) {
            if (it != null) {
                ToastUtil.showToast("反馈成功")
                finish()
            } else {
                ToastUtil.showToast("反馈失败")
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        val rl_top = findViewById<RelativeLayout>(R.id.rl_top)
        StatusBarUtilSI.setPaddingSmart(this, rl_top)
        StatusBarUtilSI.darkMode(this)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "意见反馈"
        tvTitle.textColor = resources.getColor(R.color.color_title_text)

        // This watcher only warns and does not shorten the input, so any hard cap on length has to
        // come from elsewhere.
        findViewById<TextView>(R.id.et_idea).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The length is read from the view, not from s. At 200 or more characters, every
                // further edit shows the limit toast, deletions included; for example, deleting
                // from 201 down to 200 still warns.
                if (findViewById<EditText>(R.id.et_idea).text.length >= 200) {
                    ToastUtil.showToast("已达到最大输入限制")
                }
            }

        })
        // Each branch sets the type code, colors the checked button with color_radio_checked and
        // colors the other three with color_radio_unchecked, so one option looks selected. An id
        // not listed changes neither the code nor the colors.
        findViewById<RadioGroup>(R.id.rg_feedback).setOnCheckedChangeListener { radioGroup, checkedId ->
            when (checkedId) {
                R.id.rb_jy -> {
                    feedbackType = "ADVISE"
                    findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.color_radio_checked))
                    findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.color_radio_unchecked))
                    findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.color_radio_unchecked))
                    findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.color_radio_unchecked))
                }
                R.id.rb_ts -> {
                    feedbackType = "COMPLAINT"
                    findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.color_radio_unchecked))
                    findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.color_radio_checked))
                    findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.color_radio_unchecked))
                    findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.color_radio_unchecked))
                }
                R.id.rb_gz -> {
                    feedbackType = "TROUBLE"
                    findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.color_radio_unchecked))
                    findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.color_radio_unchecked))
                    findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.color_radio_checked))
                    findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.color_radio_unchecked))
                }
                R.id.rb_qt -> {
                    feedbackType = "ELSE"
                    findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.color_radio_unchecked))
                    findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.color_radio_unchecked))
                    findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.color_radio_unchecked))
                    findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.color_radio_checked))
                }
            }


        }
        // setOnClickListener replaces the listener set earlier on the same view; both finish the
        // activity.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        val tvCommit = findViewById<TextView>(R.id.tv_commit)
        tvCommit.setOnClickListener {
            // The phone must be exactly 11 characters and pass isMobileNO. For example, a 10-digit
            // entry stops here with the invalid-number toast, before the content check runs.
            if (findViewById<EditText>(R.id.et_phone).text.toString().length != 11 || !isMobileNO(
                    findViewById<EditText>(R.id.et_phone).text.toString()
                )
            ) {
                ToastUtil.showToast("请输入正确的手机号码")
                return@setOnClickListener
            }
            // Trimming with it <= ' ' strips spaces and control characters from both ends, so text
            // made only of blanks counts as empty.
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' }) || TextUtils.isEmpty(
                    findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }
                ) || (findViewById<EditText>(R.id.et_phone).text.toString().length != 11)
            ) {
                ToastUtil.showToast("反馈内容或者联系人不能为空")
                return@setOnClickListener
            }
            // The request combines a fixed app source tag, the app version and device id from the
            // shared utility classes, the trimmed content and contact, and the type code selected
            // at the moment of the tap.
            val feedback = FeedbackBeanSI()
            feedback.appSource = "yx_cnsmw"
            feedback.appVersion = AppInfo.getAppVersion()
            feedback.deviceId = DeviceInfo.getDeviceId()
            feedback.content = findViewById<EditText>(R.id.et_idea).text.toString().trim { it <= ' ' }
            feedback.contact = findViewById<EditText>(R.id.et_phone).text.toString().trim { it <= ' ' }
            feedback.feedbackType = feedbackType
            // No result is returned here; the outcome reaches the observer registered in
            // startObserve.
            mViewModel.getFeedback(feedback)


        }
        findViewById<TextView>(R.id.tv_lxkf).setOnClickListener {
            showContact()
        }
    }

    /**
     * Reuses one Dialog instance but calls setContentView and attaches the listeners again each
     * time, so every showing starts from a freshly inflated layout.
     */
    private fun showContact() {
        if (mDialog == null) {
            mDialog = Dialog(this, R.style.ContactDialog)
        }
        mDialog?.setContentView(R.layout.dialog_contact)
        mDialog?.findViewById<View>(R.id.btn_cancel)?.setOnClickListener {
            mDialog?.dismiss()
        }
        mDialog?.findViewById<View>(R.id.tv_privacy)?.setOnClickListener {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies a fixed value under the clip label Label and confirms with a toast on the
            // application context; the dialog stays open afterwards.
            clipboard.setPrimaryClip(ClipData.newPlainText("Label", "1234567890"))
            Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
        }
        // Besides the cancel button, a touch outside the dialog also closes it.
        mDialog?.setCanceledOnTouchOutside(true)

        mDialog?.show()
    }

    /**
     * Koin's getViewModel infers FeedbackViewModelSI from the return type and scopes the view
     * model to this activity.
     */
    override fun initVM(): FeedbackViewModelSI {
        return getViewModel()
    }
}
