/*
 * Draws a 3x3 guide grid over the view's area with white one-pixel stroke lines. Each constructor
 * sets up the paint through initView, and onDraw then draws two horizontal and two vertical lines
 * at the thirds.
 */
package com.calbevo.superpower.scan.king.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.calbevo.superpower.scan.king.R

class GridView : View {
    var paint: Paint? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }
    /**
     * Each constructor creates paint, and onDraw needs it to be set.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }


    private fun initView(context: Context) {
        paint = Paint()
        paint?.setAntiAlias(true)
        paint?.setStyle(Paint.Style.STROKE)
        paint?.setStrokeWidth(1f)
        paint?.setColor(context.getResources().getColor(R.color.white))
    }

    public override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val height = getHeight()
        val width = getWidth()
        var count = 0
        // The loop runs twice: the first pass uses one third, then ratio becomes two thirds. For a
        // 900-pixel-high view, the horizontal lines fall at y 300 and 600.
        var ratio = 0.33333334f
        while (count < 2) {
            canvas?.drawLine(0f, height * ratio, 1f * width, height * ratio, paint!!)
            canvas?.drawLine(width * ratio, 0f, width * ratio, 1f * height, paint!!)
            count++
            ratio = 0.6666667f
        }
    }
}
