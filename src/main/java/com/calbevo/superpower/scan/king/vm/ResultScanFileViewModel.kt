/*
 * Bridges document-conversion screens and the scan repository: each request method fetches one
 * result off the main thread, decodes any Base64 payload to files and reports the outcome through
 * a matching LiveData. Single-file conversions write to fixed names under the app cache directory
 * and publish 1000 or 0. Page-image conversions write one PNG per returned page and publish the
 * list of absolute paths, or null on failure. Several paths also show a toast on failure. Callers
 * must observe the LiveData and then read the fixed file or the published paths.
 */
package com.calbevo.superpower.scan.king.vm

import android.util.Base64

import androidx.lifecycle.MutableLiveData

import com.czhj.sdk.common.utils.FileUtil
import com.calbevo.superpower.scan.king.app.MyApplicationSI.Companion.CONTEXT
import com.calbevo.superpower.scan.king.bean.ExcelToImgRequestSI
import com.calbevo.superpower.scan.king.bean.ExcelpreviewResponsSI
import com.calbevo.superpower.scan.king.bean.ImageCropEnhanceRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToDecumentRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToImgResponsSI
import com.calbevo.superpower.scan.king.bean.ImgToPdfRequestSI
import com.calbevo.superpower.scan.king.bean.MultiimgtopdfRequestSI
import com.calbevo.superpower.scan.king.bean.PdfToImgRequestSI
import com.calbevo.superpower.scan.king.bean.WordToImgRequestSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR
import com.calbevo.superpower.scan.king.repository.ScanFileRepositorySI
import com.calbevo.superpower.scan.king.ui.alltool.FileContans
import com.calbevo.superpower.scan.king.util.DateUtilSI
import com.calbevo.superpower.scan.king.util.outputDirectory
import com.calbevo.superpower.scan.king.vm.base.BaseViewModel

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

import retrofit2.http.Body

import common.util.ui.toast.ToastUtil
import com.calbevo.superpower.scan.king.bean.PdfToImgResponsSI

/**
 * Holds no request state of its own; every field is an output slot that the latest call
 * overwrites, so two calls that share a slot cannot be told apart by observers.
 */
class ResultScanFileViewModel(
        internal val repository: ScanFileRepositorySI
) : BaseViewModel() {

    // Result codes: 1000 when the converted file was written, 0 on failure
    val data_imgtoexcel = MutableLiveData<Int>()
    /**
     * Set to 1000 by both imgtopdf and multiimgtopdf, which also write the same cache file.
     */
    val data_imgtoword = MutableLiveData<Int>()
    val data_imgtopdf = MutableLiveData<Int>()
    val data_pdfaddwatermark = MutableLiveData<Int>()
    val data_wordaddwatermark = MutableLiveData<Int>()

    /**
     * Lists of absolute PNG paths in page order; the _mark variants receive the same conversion
     * when the caller passes addwatermark = true.
     */
    val data_imgs_word = MutableLiveData<List<String>>()
    val data_imgs_word_mark = MutableLiveData<List<String>>()
    val data_imgs_excel = MutableLiveData<List<String>>()

    val data_imgs_pdf = MutableLiveData<List<String>>()

    val data_imgs_pdf_mark = MutableLiveData<List<String>>()

    /**
     * The IO hop covers only the repository call; the Base64 decode and file write below run in
     * the launchUI coroutine before the result code is set.
     */
    fun imgtoword(@Body body: MultiimgtopdfRequestSI) = launchUI {
        val data = withContext(Dispatchers.IO) {
            repository.multiimgtoword(body)
        }
        // A success with an empty or null payload is reported as 0, the same as a repository
        // error, so observers cannot tell the two apart.
        if (data is ResultDataSR.Success) {
            if (!data.data.word.isNullOrEmpty()) {
                val wordimg = File(CONTEXT.cacheDir, FileContans.pngtoword)
                // Overwrites any earlier result at this fixed cache name, so only the latest Word
                // output survives.
                FileUtil.writeToBuffer(Base64.decode(data.data.word, Base64.NO_WRAP), wordimg.absolutePath)
                data_imgtoword.value = 1000
            } else {
                data_imgtoword.value = 0
            }
        } else {
            data_imgtoword.value = 0
        }
    }

    /**
     * Result code for image_crop_enhance, using the same 1000 or 0 convention.
     */
    val doc_crop_enhance = MutableLiveData<Int>()

    fun imgtoexcel(@Body body: MultiimgtopdfRequestSI) = launchUI {
        val data = withContext(Dispatchers.IO) {
            repository.multiimgtoexcel(body)
        }
        if (data is ResultDataSR.Success) {
            if (!data.data.excel.isNullOrEmpty()) {
                val wordimg = File(CONTEXT.cacheDir, FileContans.pngtoexcel)
                FileUtil.writeToBuffer(Base64.decode(data.data.excel, Base64.NO_WRAP), wordimg.absolutePath)
                data_imgtoexcel.value = 1000
            } else {
                data_imgtoexcel.value = 0
            }
        } else {
            data_imgtoexcel.value = 0
        }
    }

    /**
     * Reads the pdfBase64 field, while multiimgtopdf reads pdf; both end in the same file and
     * LiveData.
     */
    fun imgtopdf(@Body body: ImgToPdfRequestSI) = launchUI {
        val data = withContext(Dispatchers.IO) {
            repository.imgtopdf(body)
        }
        if (data is ResultDataSR.Success) {
            if (!data.data.pdfBase64.isNullOrEmpty()) {
                val wordimg = File(CONTEXT.cacheDir, FileContans.pngtopdf)
                FileUtil.writeToBuffer(Base64.decode(data.data.pdfBase64, Base64.NO_WRAP), wordimg.absolutePath)
                data_imgtopdf.value = 1000
            } else {
                data_imgtopdf.value = 0
            }
        } else {
            data_imgtopdf.value = 0
        }
    }

    /**
     * Multi-image variant of imgtopdf; a later call replaces the file that an earlier imgtopdf
     * call wrote.
     */
    fun multiimgtopdf(@Body body: MultiimgtopdfRequestSI) = launchUI {
        val data = withContext(Dispatchers.IO) {
            repository.multiimgtopdf(body)
        }
        if (data is ResultDataSR.Success) {
            if (!data.data.pdf.isNullOrEmpty()) {
                val wordimg = File(CONTEXT.cacheDir, FileContans.pngtopdf)
                FileUtil.writeToBuffer(Base64.decode(data.data.pdf, Base64.NO_WRAP), wordimg.absolutePath)
                data_imgtopdf.value = 1000
            } else {
                data_imgtopdf.value = 0
            }
        } else {
            data_imgtopdf.value = 0
        }
    }

    /**
     * addwatermark does not change the request; it only chooses which LiveData gets the page
     * paths.
     */
    fun pdftoimg(@Body body: PdfToImgRequestSI, addwatermark: Boolean = false) = launchUI {

        val data = withContext(Dispatchers.IO) {
            repository.pdftoimg(body)
        }
        // Chosen before the success check so that the null on failure also goes to the slot the
        // caller observes.
        val target = if (addwatermark) data_imgs_pdf_mark else data_imgs_pdf
        if (data is ResultDataSR.Success) {
            val pngList: MutableList<String> = mutableListOf()
            data.data.imgBase64List.forEach {
                // Names are a millisecond timestamp plus the page index, e.g. a three-page result
                // gives names ending _0.png, _1.png and _2.png; the index keeps names distinct
                // within one loop.
                val file = File(CONTEXT.cacheDir, System.currentTimeMillis().toString() + "_" + pngList.size + ".png")
                FileUtil.writeToBuffer(Base64.decode(it, Base64.NO_WRAP), file.absolutePath)
                pngList.add(file.absolutePath)
            }
            // An empty imgBase64List publishes an empty list rather than null.
            target.value = pngList

        } else {
            target.value = null
        }
    }

    /**
     * Writes the watermarked PDF under its own fixed name, so it does not replace the plain
     * pngtopdf output.
     */
    fun pdfaddwatermark(@Body body: PdfToImgRequestSI) = launchUI {

        val data = withContext(Dispatchers.IO) {
            repository.pdfaddwatermark(body)
        }
        if (data is ResultDataSR.Success) {
            if (!data.data.pdf.isNullOrEmpty()) {
                val wordimg = File(CONTEXT.cacheDir, FileContans.pngtopdfmark)
                FileUtil.writeToBuffer(Base64.decode(data.data.pdf, Base64.NO_WRAP), wordimg.absolutePath)
                data_pdfaddwatermark.value = 1000
            } else {
                data_pdfaddwatermark.value = 0
            }
        } else {
            data_pdfaddwatermark.value = 0
        }

    }

    /**
     * Same flow as pdftoimg, using the word request and the word slots.
     */
    fun wordtoimg(@Body body: WordToImgRequestSI, addwatermark: Boolean = false) = launchUI {

        val data = withContext(Dispatchers.IO) {
            repository.wordtoimg(body)
        }
        val target = if (addwatermark) data_imgs_word_mark else data_imgs_word
        if (data is ResultDataSR.Success) {
            val pngList: MutableList<String> = mutableListOf()
            data.data.imgBase64List.forEach {
                val file = File(CONTEXT.cacheDir, System.currentTimeMillis().toString() + "_" + pngList.size + ".png")
                FileUtil.writeToBuffer(Base64.decode(it, Base64.NO_WRAP), file.absolutePath)
                pngList.add(file.absolutePath)
            }
            target.value = pngList

        } else {
            target.value = null
        }
    }


    /**
     * Reads the word field of the response and writes to the separate pngtowordmark cache file.
     */
    fun wordaddwatermark(@Body body: WordToImgRequestSI) = launchUI {

        val data = withContext(Dispatchers.IO) {
            repository.wordaddwatermark(body)
        }
        if (data is ResultDataSR.Success) {
            if (!data.data.word.isNullOrEmpty()) {
                val wordimg = File(CONTEXT.cacheDir, FileContans.pngtowordmark)
                FileUtil.writeToBuffer(Base64.decode(data.data.word, Base64.NO_WRAP), wordimg.absolutePath)
                data_wordaddwatermark.value = 1000
            } else {
                data_wordaddwatermark.value = 0
            }
        } else {
            data_wordaddwatermark.value = 0
        }
    }

    /**
     * Holds the server preview rows unchanged; unlike the conversions, nothing is written to disk.
     */
    val excelpreviewData = MutableLiveData<List<ExcelpreviewResponsSI>>()

    fun excelpreview(@Body body: ExcelToImgRequestSI) = launchUI {
        val data = withContext(Dispatchers.IO) {
            repository.excelpreview(body)
        }
        if (data is ResultDataSR.Success) {
            // An empty preview list counts as failure: the slot gets null and a fixed toast is
            // shown.
            if (data.data.isNotEmpty()) {
                excelpreviewData.value = data.data
            } else {
                excelpreviewData.value = null
                ToastUtil.show("转换失败")
            }
        } else {
            excelpreviewData.value = null
            // Repository failures show the server message as a toast after clearing the slot.
            ToastUtil.show((data as ResultDataSR.ErrorMessage).message)
        }
    }

    /**
     * Pages go into the single data_imgs_excel slot; there is no watermark choice here.
     */
    fun exceltoimg(@Body body: ExcelToImgRequestSI) = launchUI {
        val data = withContext(Dispatchers.IO) {

            repository.exceltoimg(body)
        }
        if (data is ResultDataSR.Success) {
            val pngList: MutableList<String> = mutableListOf()
            data.data.imgBase64List.forEach {
                val file = File(CONTEXT.cacheDir, System.currentTimeMillis().toString() + "_" + pngList.size + ".png")
                FileUtil.writeToBuffer(Base64.decode(it, Base64.NO_WRAP), file.absolutePath)
                pngList.add(file.absolutePath)
            }
            data_imgs_excel.value = pngList

        } else {
            data_imgs_excel.value = null
            ToastUtil.show((data as ResultDataSR.ErrorMessage).message)
        }
    }

    /**
     * Stores the enhanced image under the fixed pngjz cache name and reports it through
     * doc_crop_enhance.
     */
    fun image_crop_enhance(@Body map: ImageCropEnhanceRequestSI) = launchUI {
        val data = withContext(Dispatchers.IO) {
            repository.image_crop_enhance(map)
        }
        if (data is ResultDataSR.Success) {
            if (!data.data.image.isNullOrEmpty()) {
                val wordimg = File(CONTEXT.cacheDir, FileContans.pngjz)
                FileUtil.writeToBuffer(Base64.decode(data.data.image, Base64.NO_WRAP), wordimg.absolutePath)
                doc_crop_enhance.value = 1000
            } else {
                doc_crop_enhance.value = 0
            }
        } else {
            doc_crop_enhance.value = 0
        }
    }

    /**
     * Publishes the whole response object, not just the paths, so observers also see its other
     * fields.
     */
    fun multiimgtowordimg(@Body body: MultiimgtopdfRequestSI) = launchUI {

        val data = withContext(Dispatchers.IO) {
            repository.multiimgtowordimg(body)
        }
        if (data is ResultDataSR.Success) {

            val pngList: MutableList<String> = mutableListOf()
            data.data.images.forEach {
                val file = File(CONTEXT.cacheDir, System.currentTimeMillis().toString() + "_" + pngList.size + ".png")
                FileUtil.writeToBuffer(Base64.decode(it, Base64.NO_WRAP), file.absolutePath)
                pngList.add(file.absolutePath)
            }
            // Replaces the Base64 strings in the response with the file paths written above, so
            // observers of the published object get paths, not image data.
            data.data.images = pngList
            multiimgtowordimgData.value = data.data
        } else {
            multiimgtowordimgData.value = null
        }
    }

    /**
     * Declared after multiimgtowordimg uses multiimgtowordimgData; this is fine because the
     * function only runs after construction has finished.
     */
    val multiimgtopdfimgData = MutableLiveData<ImgToImgResponsSI>()
    val multiimgtowordimgData = MutableLiveData<ImgToImgResponsSI>()

    fun multiimgtopdfimg(@Body body: MultiimgtopdfRequestSI) = launchUI {

        val data = withContext(Dispatchers.IO) {
            repository.multiimgtopdfimg(body)
        }
        if (data is ResultDataSR.Success) {
            val pngList: MutableList<String> = mutableListOf()
            data.data.images.forEach {
                val file = File(CONTEXT.cacheDir, System.currentTimeMillis().toString() + "_" + pngList.size + ".png")
                FileUtil.writeToBuffer(Base64.decode(it, Base64.NO_WRAP), file.absolutePath)
                pngList.add(file.absolutePath)
            }
            data.data.images = pngList
            multiimgtopdfimgData.value = data.data
        } else {
            multiimgtopdfimgData.value = null
        }
    }

    /**
     * The default name is computed at each call, e.g. mimeType "pdf" gives a name of the form
     * fileYYYY_MM_DD_HH_mm_ss_SSS.pdf, so repeated calls do not overwrite each other.
     */
    fun filegetbyid(fileId: String, mimeType: String, name: String = "file" + DateUtilSI.convertMsToDate(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss_SSS") + "." + mimeType) = launchUI {

        val data = withContext(Dispatchers.IO) {
            repository.filegetbyid(fileId)
        }

        if (data is ResultDataSR.Success) {
            if (!data.data.fileBase64.isNullOrEmpty()) {
                // Unlike the other methods, this writes into outputDirectory instead of the cache
                // directory, so the file is kept after the cache is cleared.
                val wordimg = File(outputDirectory, name)
                FileUtil.writeToBuffer(Base64.decode(data.data.fileBase64, Base64.DEFAULT), wordimg.absolutePath)

                data_filegetbyid.value = wordimg.absolutePath
            } else {
                data_filegetbyid.value = null
            }


        } else {
            data_filegetbyid.value = null
        }
    }


    /**
     * Absolute path of the downloaded file, or null when the download failed or came back empty.
     */
    val data_filegetbyid = MutableLiveData<String>()

    var functions = MutableLiveData<List<String>>()

    /**
     * Publishes four fixed tab labels; their order is the order observers receive.
     */
    fun setTabFunction() {

        val tools: MutableList<String> = mutableListOf()
        tools.add("生成Word")
        tools.add("生成Excel")
        tools.add("图片矫正")
        tools.add("提取文字")
        functions.value = tools
    }

    /**
     * A success without text is treated as a failure and shows a fixed toast.
     */
    fun text_recognition(body: ImgToDecumentRequestSI) = launchUI {
        val data = withContext(Dispatchers.IO) {

            repository.text_recognition(body)
        }
        if (data is ResultDataSR.Success) {
            if (data.data.hasText) {
                val sb = StringBuffer()
                // Joins recognised lines with newlines, e.g. lines ["a","b"] give "a\nb"; an empty
                // lines list gives an empty string.
                data.data.lines.joinTo(sb, "\n")
                textRecognitionData.value = sb.toString()
            } else {
                textRecognitionData.value = null
                ToastUtil.show("未识别到内容")
            }
        } else {
            textRecognitionData.value = null
            ToastUtil.show((data as ResultDataSR.ErrorMessage).message)
        }
    }

    val textRecognitionData = MutableLiveData<String>()

    /**
     * Result slot for the image-combining task launched below.
     */
    val data_combineImages = MutableLiveData<Int>()
    /**
     * Passes the paths and this view model to CombineImagesTask and invokes it; the task, not this
     * method, decides what is published.
     */
    fun combineImages(imagePaths: List<String>) = launchUI(Dispatchers.IO) { CombineImagesTask(imagePaths, this@ResultScanFileViewModel)() }

    /**
     * Returns the raw repository result with no file writes or LiveData updates; the caller
     * chooses the coroutine and dispatcher it runs on.
     */
    suspend fun pdftoimgResult(body: PdfToImgRequestSI): ResultDataSR<PdfToImgResponsSI> =
        repository.pdftoimg(body)
}
