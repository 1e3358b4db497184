/*
 * A first pass decodes only bounds to size the canvas; a second pass decodes each file fully,
 * draws it into its scaled slot and recycles it at once, so one full image is held at a time.
 */
package com.calbevo.superpower.scan.king.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect

/**
 * Stacks images top to bottom into one long image, each scaled to the widest one's width.
 */
class ImageCombiner {

    fun combineImages(imagePaths: List<String>): Bitmap {
        val sizes = imagePaths.map { path ->
            BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(path, it) }
        }
        val width = sizes.maxOfOrNull { it.outWidth }?.coerceAtLeast(1) ?: 1
        // E.g. with width 1000, a 500x800 image gets a slot 800*1000/500 = 1600 high; a file whose
        // bounds failed gets 0.
        val heights = sizes.map { if (it.outWidth > 0) it.outHeight * width / it.outWidth else 0 }
        val result = Bitmap.createBitmap(width, heights.sum().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.WHITE)
        var top = 0
        imagePaths.forEachIndexed { i, path ->
            val bitmap = BitmapFactory.decodeFile(path) ?: return@forEachIndexed
            canvas.drawBitmap(bitmap, null, Rect(0, top, width, top + heights[i]), null)
            top += heights[i]
            bitmap.recycle()
        }
        return result
    }
}
