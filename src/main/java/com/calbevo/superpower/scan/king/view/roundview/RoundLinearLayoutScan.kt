package com.calbevo.superpower.scan.king.view.roundview

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout

/**
 * A LinearLayout clipped to rounded corners (a quarter of its height), used as a button.
 */
class RoundLinearLayoutScan @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, view.height / 4f)
            }
        }
        clipToOutline = true
    }
}
