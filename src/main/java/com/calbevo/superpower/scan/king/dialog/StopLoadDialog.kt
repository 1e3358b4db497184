/*
 * Asks at the bottom of the screen whether to stop a load. Confirming runs the given call, then
 * closes this dialog and the parent ProgressDialogFragmentSI; cancelling closes only this dialog.
 */
package com.calbevo.superpower.scan.king.dialog

import android.content.Context
import android.view.Gravity
import android.widget.TextView

import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.ui.ProgressDialogFragmentSI
import com.calbevo.superpower.scan.king.view.roundview.RoundLinearLayoutScan

class StopLoadDialog(context: Context,val parentDialog:ProgressDialogFragmentSI,val call:()->Unit={}) : WmBaseDialog(context) {

    override fun getContentViewId(): Int =
        R.layout.dialog_stop_load

    override fun init() {
        window?.attributes?.gravity = Gravity.BOTTOM
        // Assigning the attributes back to the window applies the gravity change, since editing
        // the returned object alone does not update the window.
        window?.attributes = window?.attributes
        findViewById<RoundLinearLayoutScan>(R.id.tv_confirm).setOnClickListener {
            call.invoke()
            dismiss()
            this@StopLoadDialog.parentDialog.dismiss()
        }
        findViewById<RoundLinearLayoutScan>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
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
    // The title and subtitle setters look up their views, so the content view must already be in
    // place.
    fun setTitleText(text:CharSequence){
        findViewById<TextView>(R.id.tv_title).text=text
    }
    fun setSubTitleText(text:CharSequence){
        findViewById<TextView>(R.id.tv_subtitle).text=text
    }
}
