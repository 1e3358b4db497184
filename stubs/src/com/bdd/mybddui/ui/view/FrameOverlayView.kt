// Stands in for FrameOverlayView of the unpublished com.bdd.mybddui UI module (a copy of the Baidu OCR
// UI crop overlay): laid over an ImageView (setImageView), it shows a crop frame with four corners that
// are dragged one by one; getCropBitmapWithPath() cuts the image along the frame's outline (outside
// it transparent) and returns that piece, or null when there is no image.
package com.bdd.mybddui.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

class FrameOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {

    private var imageView: ImageView? = null
    private val corners = Array(4) { PointF() }
    private var dragged = -1
    private val density = resources.displayMetrics.density
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE; style = Paint.Style.STROKE; strokeWidth = 2 * density
    }
    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val maskPaint = Paint().apply { color = 0x88000000.toInt() }

    fun setImageView(imageView: ImageView) {
        this.imageView = imageView
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        resetFramePath()
    }

    /** Puts the crop frame back at its start: the whole view, a little inset. */
    fun resetFramePath() {
        val w = width; val h = height
        val inset = 24 * density
        corners[0].set(inset, inset)
        corners[1].set(w - inset, inset)
        corners[2].set(w - inset, h - inset)
        corners[3].set(inset, h - inset)
        invalidate()
    }

    private fun outline(points: List<PointF>) = Path().apply {
        moveTo(points[0].x, points[0].y)
        for (i in 1 until points.size) lineTo(points[i].x, points[i].y)
        close()
    }

    override fun onDraw(canvas: Canvas) {
        val path = outline(corners.toList())
        canvas.save()
        canvas.clipOutPath(path)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)
        canvas.restore()
        canvas.drawPath(path, linePaint)
        corners.forEach { canvas.drawCircle(it.x, it.y, 8 * density, cornerPaint) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragged = corners.indices.minByOrNull { Math.hypot((corners[it].x - event.x).toDouble(), (corners[it].y - event.y).toDouble()) } ?: -1
                if (dragged >= 0 && Math.hypot((corners[dragged].x - event.x).toDouble(), (corners[dragged].y - event.y).toDouble()) > 40 * density) dragged = -1
                return dragged >= 0
            }
            MotionEvent.ACTION_MOVE -> if (dragged >= 0) {
                corners[dragged].set(event.x.coerceIn(0f, width.toFloat()), event.y.coerceIn(0f, height.toFloat()))
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragged = -1
        }
        return true
    }

    fun getCropBitmapWithPath(): Bitmap? {
        val view = imageView ?: return null
        val source = (view.drawable as? BitmapDrawable)?.bitmap ?: return null
        // frame corners -> image view -> bitmap coordinates
        val here = IntArray(2).also { getLocationInWindow(it) }
        val there = IntArray(2).also { view.getLocationInWindow(it) }
        val toBitmap = Matrix()
        view.imageMatrix.invert(toBitmap)
        val points = FloatArray(8)
        corners.forEachIndexed { i, p ->
            points[2 * i] = p.x + here[0] - there[0] - view.paddingLeft
            points[2 * i + 1] = p.y + here[1] - there[1] - view.paddingTop
        }
        toBitmap.mapPoints(points)
        val mapped = (0 until 4).map { PointF(points[2 * it], points[2 * it + 1]) }
        val bounds = RectF(mapped.minOf { it.x }, mapped.minOf { it.y }, mapped.maxOf { it.x }, mapped.maxOf { it.y })
        if (!bounds.intersect(0f, 0f, source.width.toFloat(), source.height.toFloat())) return null
        val out = Bitmap.createBitmap(maxOf(1, bounds.width().toInt()), maxOf(1, bounds.height().toInt()), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.translate(-bounds.left, -bounds.top)
        canvas.clipPath(outline(mapped))
        canvas.drawBitmap(source, 0f, 0f, null)
        return out
    }
}
