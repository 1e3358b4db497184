/*
 * Full-width dialog over the fragment_guide layout with no enter or exit animation; tapping
 * iv_root runs call, which defaults to doing nothing, and then dismisses.
 */
package com.calbevo.superpower.scan.king.dialog

import android.content.Context
import android.widget.ImageView
import com.calbevo.superpower.scan.king.R

class WmIDPhotoDialogWm(context: Context, val call: () -> Unit = {}) : WmBaseDialog(context) {

    override fun getContentViewId(): Int {
        return R.layout.fragment_guide
    }

    override fun init() {

        findViewById<ImageView>(R.id.iv_root).setOnClickListener {
            call()
            dismiss()
        }
    }

    override fun setEnterAnim() = null

    override fun setExitAnim() = null

    override fun setWidthScale() = 1f
}
