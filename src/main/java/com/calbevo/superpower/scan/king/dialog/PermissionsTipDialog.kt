/*
 * Builds a permission tip dialog with a confirm button and a cancel text view; callers fill in the
 * tip and button text and register what each tap should run. A confirm tap calls the interface
 * listener first, then the lambda, then dismisses the dialog, so either or both may be set.
 */
package com.calbevo.superpower.scan.king.dialog

import android.content.Context
import android.widget.TextView

import androidx.annotation.StringRes

import com.calbevo.superpower.scan.king.R

class PermissionsTipDialog(context: Context) : BaseDialogSI(context) {
    var tcontext:Context?=null
    init {
        this.tcontext=context
    }
    var listener: OnSelectQuitListener?=null
    override fun getContentViewId(): Int =
        R.layout.dialog_permission_tip
    var call:(()->Unit)?=null
    var selectButtoncall:(()->Unit)?=null
    override fun init() {

        findViewById<TextView>(R.id.bt_setting).setOnClickListener {
            listener?.sure()
            selectButtoncall?.invoke()
            dismiss()
        }
        // Within this class, the cancel lambda runs only from this tap, before the dialog closes.
        findViewById<TextView>(R.id.tv_cancle).setOnClickListener {
            call?.invoke()
            dismiss()
        }
    }

    fun setOnCancelListener(call:()->Unit){
        this.call=call
    }
    /**
     * Returns this so the listener can be set in a chain right after construction.
     */
    fun setOnSelectButtonListener(listener:OnSelectQuitListener?):PermissionsTipDialog{
        this.listener=listener
        return this
    }

    fun setOnSelectButtonListener(call:()->Unit){
        this.selectButtoncall=call
    }
    /**
     * 设置按钮文字
     */
    fun setSettingText(text:String){
        findViewById<TextView>(R.id.bt_setting).text=text
    }
    fun setTipText(text:String){
        findViewById<TextView>(R.id.tv_permission_content).text=text
    }
    /**
     * The Int overloads take string resource ids, not literal numbers.
     */
    fun setSettingText(@StringRes res:Int){
        findViewById<TextView>(R.id.bt_setting).setText(res)
    }
    fun setTipText(@StringRes res:Int){
        findViewById<TextView>(R.id.tv_permission_content).setText(res)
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

    interface OnSelectQuitListener{
        fun sure()
    }
}
