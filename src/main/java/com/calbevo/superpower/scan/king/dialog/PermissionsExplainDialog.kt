/*
 * Shows a cancelable explanation dialog pinned to the top of the window. Its one text view holds
 * the string given at construction, or a string set later through setExplain.
 */
package com.calbevo.superpower.scan.king.dialog

import android.content.Context
import android.view.Gravity
import android.widget.TextView

import com.calbevo.superpower.scan.king.R

class PermissionsExplainDialog(val mContext: Context,private val explain:String) : BaseDialogSI(mContext) {
    /**
     * Lets callers build the dialog with no text and fill it in later with setExplain.
     */
    constructor(mContext: Context) : this(mContext, "")

    override fun getContentViewId(): Int =
        R.layout.dialog_permission_explain

    override fun init() {
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // The window attributes are edited and then assigned back, so that the top gravity is
        // applied.
        val popWindowAnim = window!!.attributes
            .apply { gravity=Gravity.TOP }
        window!!.attributes = popWindowAnim
        findViewById<TextView>(R.id.tv_explain).text=explain
    }
    override fun setEnterAnim(): Nothing? {
        return null
    }
    override fun setExitAnim(): Nothing? {
        return null
    }

    override fun setWidthScale(): Float {
        return 1f
    }

    fun setExplain(explain:String){
        findViewById<TextView>(R.id.tv_explain).text=explain
    }
    fun setExplain(explain:Int){
        findViewById<TextView>(R.id.tv_explain).text=mContext.getText(explain)
    }
}
