package com.calbevo.superpower.scan.king.vm

import android.graphics.Bitmap

import androidx.lifecycle.MutableLiveData

import com.calbevo.superpower.scan.king.app.MyApplicationSI
import com.calbevo.superpower.scan.king.ui.alltool.FileContans
import com.calbevo.superpower.scan.king.ui.alltool.FileIndex
import com.calbevo.superpower.scan.king.util.ImageCombiner

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Combines the images into one PNG in the cache directory and posts 1000 on success, 0 on failure.
 */
class CombineImagesTask(private val index:Int,private val imagePaths: List<String>,private val data_combineImages: MutableLiveData<Int>) {

    constructor(index: Int, imagePaths: List<String>, viewModel: MainViewModelSI) : this(index, imagePaths, viewModel.data_combineImages)

    /**
     * Text extraction: the combined image is always FileContans.txttolongpng.
     */
    constructor(imagePaths: List<String>, viewModel: ResultScanFileViewModel) : this(TXT_TO_LONG_PNG, imagePaths, viewModel.data_combineImages)

    operator fun invoke() {
        // 根据转换类型选择输出文件名
        val inputPath = when (index) {
            FileIndex.pdftolongpng -> FileContans.pdftolongpng
            FileIndex.wordtolongpng -> FileContans.wordtolongpng
            FileIndex.exceltolongpng -> FileContans.exceltolongpng
            FileIndex.ppttolongpng -> FileContans.ppttolongpng
            TXT_TO_LONG_PNG -> FileContans.txttolongpng
            else -> ""
        }
        val combinedBitmap = ImageCombiner().combineImages(imagePaths)
        // Save the combined image to cacheDir
        val outputFile =
            File(MyApplicationSI.CONTEXT.cacheDir, inputPath) // Provide a desired output file path in the cacheDir
        try {
            val outputStream = FileOutputStream(outputFile)
            // PNG is lossless, so compress ignores the quality argument of 100. The stream is
            // closed whether compress succeeds, fails or throws.
            outputStream.use {
                combinedBitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    outputStream
                )
            }
            // The bitmap is recycled once written and must not be used after this line.
            combinedBitmap.recycle()
            // 1000 signals success to observers; postValue allows posting from a background
            // thread.
            data_combineImages.postValue(1000)
        } catch (e: IOException) {
            // 0 signals that opening or closing the output file threw.
            data_combineImages.postValue(0)
            e.printStackTrace()
        }
    }

    private companion object {
        const val TXT_TO_LONG_PNG = -1
    }
}
