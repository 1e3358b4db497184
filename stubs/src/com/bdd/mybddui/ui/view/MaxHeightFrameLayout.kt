// Stands in for MaxHeightFrameLayout of the unpublished com.bdd.mybddui UI module: a FrameLayout whose
// height is capped by android:maxHeight when the layout gives one.
package com.bdd.mybddui.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class MaxHeightFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {

    private val maxHeight: Int = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.maxHeight)).run {
        getDimensionPixelSize(0, Int.MAX_VALUE).also { recycle() }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var spec = heightMeasureSpec
        if (maxHeight != Int.MAX_VALUE) {
            val size = View.MeasureSpec.getSize(heightMeasureSpec)
            val mode = View.MeasureSpec.getMode(heightMeasureSpec)
            spec = View.MeasureSpec.makeMeasureSpec(
                if (mode == View.MeasureSpec.UNSPECIFIED) maxHeight else minOf(size, maxHeight),
                View.MeasureSpec.AT_MOST
            )
        }
        super.onMeasure(widthMeasureSpec, spec)
    }
}
