package com.calbevo.superpower.scan.king.vm

import android.graphics.Bitmap

import com.calbevo.superpower.scan.king.app.MyApplicationSI
import com.calbevo.superpower.scan.king.ui.alltool.FileContans
import com.calbevo.superpower.scan.king.util.ImageCombiner

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Combines the images into one PNG in the cache directory and posts 1000 on success, 0 on failure.
 */
class CombineImagesTask(
    private val imagePaths: List<String>,
    private val viewModel: ResultScanFileViewModel,
) {
    suspend operator fun invoke() {
        val bitmap = ImageCombiner().combineImages(imagePaths)
        // The file name is fixed, so each run replaces the previous combined image.
        val file = File(MyApplicationSI.CONTEXT.cacheDir, FileContans.txttolongpng)
        try {
            val fos = FileOutputStream(file)
            // PNG is lossless, so the quality value 100 has no effect.
            val compressImage = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            if (compressImage) {
                fos.close()
            }
            bitmap.recycle()
            // Posted whenever no IOException is thrown; only an IOException posts 0.
            viewModel.data_combineImages.postValue(1000)
        } catch (e: IOException) {
            viewModel.data_combineImages.postValue(0)
            e.printStackTrace()
        }
    }
}
