/*
 * Converts a PDF to page images: the request runs on the IO dispatcher, each returned Base64
 * string becomes a PNG in the cache directory, and the path list goes to the watermarked or plain
 * PDF field chosen by addwatermark; a failure nulls only that field and shows the error as a
 * toast.
 */
package com.calbevo.superpower.scan.king.vm

import android.util.Base64

import com.czhj.sdk.common.utils.FileUtil
import com.calbevo.superpower.scan.king.app.MyApplicationSI
import com.calbevo.superpower.scan.king.bean.PdfToImgRequestSI
import com.calbevo.superpower.scan.king.bean.PdfToImgResponsSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import common.util.ui.toast.ToastUtil

suspend fun ResultScanFileViewModel.pdftoimg(body: PdfToImgRequestSI,addwatermark:Boolean) {
    // Only the request runs on IO; the decoding and file writes below run on the caller's
    // dispatcher after withContext returns.
    when (val result = withContext(Dispatchers.IO) {
        pdftoimgResult(body)
    }) {
        is ResultDataSR.Success -> {
            val imgUrls = mutableListOf<String>()
            // Paths keep the list order: three images give files ending in _0, _1 and _2, in that
            // order.
            result.data.imgBase64List.forEachIndexed { index, it ->
                // 加上序号，避免同一毫秒内生成的文件互相覆盖
                val path =
                    File(MyApplicationSI.CONTEXT.cacheDir, System.currentTimeMillis().toString() + "_" + index + ".png").absolutePath
                FileUtil.writeToBuffer(Base64.decode(it, Base64.NO_WRAP),path)
                imgUrls.add(path)
            }
            if (addwatermark){
                data_imgs_pdf_mark.value = imgUrls
            }else{
                data_imgs_pdf.value = imgUrls
            }
        }
        else -> {
            if (addwatermark){
                data_imgs_pdf_mark.value = null
            }else{
                data_imgs_pdf.value = null
            }
            ToastUtil.show((result as ResultDataSR.ErrorMessage).message)
        }
    }

}
