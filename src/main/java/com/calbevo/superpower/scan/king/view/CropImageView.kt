package com.calbevo.superpower.scan.king.view

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Shows the portrait cut-out (an encoded image, transparent around the person) centred over the
 * background colour behind it.
 */
class CropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun setBitmapBytes(bytes: ByteArray?) {
        setImageBitmap(bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) })
    }
}
