/*
 * Supplies a fixed answer to every hook that BaseDialogFragment declares: no title, layout id 0,
 * not cancelable, animation ids 0, width scale 1, centered with 0 x and y, and false for
 * dimAmountIsZero. The class is open, so a subclass can replace any one answer and keep the rest.
 */
package com.calbevo.superpower.scan.king.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View

open class CommonDialog : BaseDialogFragment() {
    override fun hasTitle(): Boolean {
        return false
    }

    override val layoutId: Int get() {
        return 0
    }

    override fun viewCreated(view: View?, savedInstanceState: Bundle?) {
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun animIn(): Int {
        return 0
    }

    override fun setWidthScale(): Float {
        return 1f
    }

    override fun animOut(): Int {
        return 0
    }

    /**
     * The body is empty, so a call does nothing at this level unless a subclass overrides it.
     */
    override fun dismissDialog() {
    }

    override val gravity: Int get() {
        return Gravity.CENTER
    }

    override fun dimAmountIsZero(): Boolean {
        return false
    }

    override val x: Int get() {
        return 0
    }

    override val y: Int get() {
        return 0
    }
}
