/*
 * Converts a Word document to page images: wordtoimgResult runs on the IO dispatcher, each Base64
 * image is decoded into a PNG in the cache directory, and the path list goes to
 * data_imgs_word_mark or data_imgs_word, depending on addwatermark.
 */
package com.calbevo.superpower.scan.king.vm

import android.util.Base64

import com.czhj.sdk.common.utils.FileUtil
import com.calbevo.superpower.scan.king.app.MyApplicationSI
import com.calbevo.superpower.scan.king.bean.PdfToImgResponsSI
import com.calbevo.superpower.scan.king.bean.WordToImgRequestSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import common.util.ui.toast.ToastUtil

/**
 * word转图片
 */
suspend fun ResultScanFileViewModel.wordtoimg(body: WordToImgRequestSI,addwatermark:Boolean) {
    // The decoding and file writes below run on the caller's dispatcher once the request returns.
    when (val result = withContext(Dispatchers.IO) {
        wordtoimgResult(body)
    }) {
        is ResultDataSR.Success -> {
            //将返回的图片写入缓存目录
            val imgUrls = mutableListOf<String>()
            result.data.imgBase64List.forEachIndexed { index, it ->
                // 加上序号，避免同一毫秒内生成的文件互相覆盖
                val path =
                    File(MyApplicationSI.CONTEXT.cacheDir, System.currentTimeMillis().toString() + "_" + index + ".png").absolutePath
                FileUtil.writeToBuffer(Base64.decode(it, Base64.NO_WRAP),path)
                imgUrls.add(path)
            }
            if (addwatermark){
                data_imgs_word_mark.value = imgUrls
            }else{
                data_imgs_word.value = imgUrls
            }
        }
        else -> {
            // Unlike pdftoimg, a failure clears both word fields whatever addwatermark is, so a
            // failed plain request also wipes an earlier watermarked result.
            data_imgs_word.value = null
            data_imgs_word_mark.value = null
            ToastUtil.show((result as ResultDataSR.ErrorMessage).message)
        }
    }

}
