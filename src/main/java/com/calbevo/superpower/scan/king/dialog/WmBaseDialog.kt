package com.calbevo.superpower.scan.king.dialog

import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup

/**
 * Base of the app's dialogs: the layout of getContentViewId() at setWidthScale() of the screen
 * width on a clear background; init() then binds the views.
 */
abstract class WmBaseDialog(val mcontext: Context) : Dialog(mcontext) {

    abstract fun getContentViewId(): Int

    abstract fun init()

    abstract fun setWidthScale(): Float

    abstract fun setEnterAnim(): AnimatorSet?

    abstract fun setExitAnim(): AnimatorSet?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentViewId())
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * setWidthScale()).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        init()
    }

    override fun show() {
        super.show()
        setEnterAnim()?.start()
    }

    override fun dismiss() {
        setExitAnim()?.start()
        super.dismiss()
    }
}

/** The same dialog base under the name the other dialogs use. */
typealias BaseDialogSI = WmBaseDialog
