package com.calbevo.superpower.scan.king.ui.base

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

import com.calbevo.superpower.scan.king.ui.ProgressDialogFragmentSI

/**
 * Base of the app's screens: shows the layout of setLayoutId(), then runs initView and initData.
 */
abstract class BaseActivitySI : AppCompatActivity() {

    private var progressDialog: ProgressDialogFragmentSI? = null

    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(setLayoutId())
        initActivity(savedInstanceState)
    }

    open fun initActivity(savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initData()
    }

    /**
     * call runs when the user stops the work from the dialog's close button.
     */
    fun showProgressDialog(@StringRes messageResId: Int, isCancelable: Boolean = false, call: () -> Unit = {}) {
        dismissProgressDialog()
        progressDialog = ProgressDialogFragmentSI.newInstance().apply {
            show(supportFragmentManager, messageResId, isCancelable, call)
        }
    }

    /** Also closes a dialog whose show has not run yet (shown and dismissed in one pass). */
    fun dismissProgressDialog() {
        progressDialog?.dismissAllowingStateLoss()
        progressDialog = null
    }
}
