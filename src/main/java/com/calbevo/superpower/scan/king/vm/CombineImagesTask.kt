package com.calbevo.superpower.scan.king.vm

import android.graphics.Bitmap

import com.calbevo.superpower.scan.king.app.MyApplicationSI
import com.calbevo.superpower.scan.king.ui.alltool.FileContans
import com.calbevo.superpower.scan.king.ui.alltool.FileIndex
import com.calbevo.superpower.scan.king.util.ImageCombiner

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CombineImagesTask(private val index:Int,private val imagePaths: List<String>,private val viewModel: MainViewModelSI) {

    operator fun invoke() {
        // 根据转换类型选择输出文件名
        val inputPath = when (index) {
            FileIndex.pdftolongpng -> FileContans.pdftolongpng
            FileIndex.wordtolongpng -> FileContans.wordtolongpng
            FileIndex.exceltolongpng -> FileContans.exceltolongpng
            FileIndex.ppttolongpng -> FileContans.ppttolongpng
            else -> ""
        }
        val combinedBitmap = ImageCombiner().combineImages(imagePaths)
        // Save the combined image to cacheDir
        val outputFile =
            File(MyApplicationSI.CONTEXT.cacheDir, inputPath) // Provide a desired output file path in the cacheDir
        try {
            val outputStream = FileOutputStream(outputFile)
            // PNG is lossless, so compress ignores the quality argument of 100.
            if (combinedBitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    outputStream
                )
            ) {
                outputStream.close()
            }
            // The bitmap is recycled once written and must not be used after this line.
            combinedBitmap.recycle()
            // 1000 signals success to observers; postValue allows posting from a background
            // thread.
            viewModel.data_combineImages.postValue(1000)
        } catch (e: IOException) {
            // 0 signals that opening or closing the output file threw.
            viewModel.data_combineImages.postValue(0)
            e.printStackTrace()
        }
    }
}
