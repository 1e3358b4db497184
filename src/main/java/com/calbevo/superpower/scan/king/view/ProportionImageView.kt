package com.calbevo.superpower.scan.king.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView kept at a width:height proportion given as "w:h" (e.g. "25:35"): the side the
 * layout fixes is kept and the other follows.
 */
class ProportionImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var proportion = 0f

    fun setProportion(value: String) {
        val parts = value.split(":")
        proportion = parts[0].toFloat() / parts[1].toFloat()
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (proportion <= 0f) return
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY || measuredHeight == 0) {
            setMeasuredDimension(measuredWidth, (measuredWidth / proportion).toInt())
        } else {
            setMeasuredDimension((measuredHeight * proportion).toInt(), measuredHeight)
        }
    }
}
