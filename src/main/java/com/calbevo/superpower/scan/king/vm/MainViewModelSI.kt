/*
 * Runs document conversions (Excel, Word, PPT, image, PDF) through a repository and turns the
 * Base64 payloads it returns into files the screens can open. Each public action is started with
 * launchUI, runs its repository call on Dispatchers.IO via withContext, then decodes the payload
 * and writes it with FileUtil.writeToBuffer, either into the cache directory or into an app-named
 * folder under SIFileUtils.getRootPath(). The outcome is published through MutableLiveData fields
 * that several actions share. data_imgs collects page images, data_error carries a status code,
 * and the rest each belong to one action. Any result other than ResultDataSR.Success is cast to
 * ResultDataSR.ErrorMessage and its message is shown as a toast. A separate path reads the local
 * file list from AppDatabase through File2Dao and sorts it by name, time or type.
 */
package com.calbevo.superpower.scan.king.vm

import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.czhj.sdk.common.utils.FileUtil
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.app.MyApplicationSI.Companion.CONTEXT
import com.calbevo.superpower.scan.king.bean.CustomMergePdfResponsSI
import com.calbevo.superpower.scan.king.bean.ExcelToImgRequestSI
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.bean.ImgToPdfRequestSI
import com.calbevo.superpower.scan.king.bean.PdfMergeRequestSI
import com.calbevo.superpower.scan.king.bean.PdfPreviewRequestSI
import com.calbevo.superpower.scan.king.bean.PdfPreviewResponsSI
import com.calbevo.superpower.scan.king.bean.PdfProcessRequestSI
import com.calbevo.superpower.scan.king.bean.PdfProcessResponsSI
import com.calbevo.superpower.scan.king.bean.PdfToImgRequestSI
import com.calbevo.superpower.scan.king.bean.PdfToTextResponsSI
import com.calbevo.superpower.scan.king.bean.PdfsplitRequestSI
import com.calbevo.superpower.scan.king.bean.PptToImgRequestSI
import com.calbevo.superpower.scan.king.bean.UpdateBeanSI
import com.calbevo.superpower.scan.king.bean.UpdateRequestSI
import com.calbevo.superpower.scan.king.bean.WordToImgRequestSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.repository.MainRepositorySI
import com.calbevo.superpower.scan.king.ui.alltool.FileContans
import com.calbevo.superpower.scan.king.util.FileUtilSup
import com.calbevo.superpower.scan.king.util.SIFileUtils
import com.calbevo.superpower.scan.king.vm.base.BaseViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.common.ui.ext.toast
import retrofit2.http.Body
import com.calbevo.superpower.scan.king.app.MyApplicationSI
import com.calbevo.superpower.scan.king.bean.ImgToPdfResponsSI
import com.calbevo.superpower.scan.king.bean.PdfToImgResponsSI
import common.util.ui.toast.ToastUtil

class MainViewModelSI(internal val mainRepository: MainRepositorySI)   : BaseViewModel() {
    /**
     * Set by getMainUpdate. It is never null after a call, because a failure posts a fresh
     * UpdateBeanSI whose status is 0.
     */
    val data = MutableLiveData<UpdateBeanSI>()
    val data_pdftotxt  = MutableLiveData<PdfToTextResponsSI>()
    /**
     * Filled by exceltoimg, pdftoimg, ppttoimg and wordtoimg with the paths of the decoded PNG
     * files, in the order the server listed the pages, or set to null on failure. Because the four
     * actions share this field, an observer can only tell which request produced a list from the
     * order in which it started them.
     */
    val data_imgs = MutableLiveData<List<String>>()
    /**
     * Holds the output path of pdfsplit, or null if the split failed.
     */
    val data_pdfsplit = MutableLiveData<String>()
    // 1000 on success; on failure 0 or the caller's index
    val data_error = MutableLiveData<Int>()
    /**
     * The imgBase64 field of each entry holds a cache file path, not Base64 text, once pdf_preview
     * has decoded it.
     */
    val data_pdf_preview = MutableLiveData<List<PdfPreviewResponsSI>>()
    val data_custom_merge_pdf = MutableLiveData<PdfProcessResponsSI>()
    val data_combineImages = MutableLiveData<Int>()

    private val database: AppDatabase by lazy { AppDatabase.getInstance() }

    /**
     * Replaced wholesale by each sort query. It is left unchanged when the sort field is not one
     * of the known names.
     */
    var file2List  = MutableLiveData<List<FileBean>>()

    /**
     * Fills in the defaults and forwards to the suspend overload, whose parameters come in a
     * different order (isASC, field, types, search). Kotlin picks that overload by its parameter
     * types. With no arguments it queries types 0 to 6, with no search text, sorted by time in
     * descending order.
     */
    fun querySpecificTypesWithSortByParams(
        types: List<Int> = arrayListOf(0, 1, 2, 3, 4, 5, 6),
        field: String = "time",
        search: String = "",
        isASC: Boolean = false
    ) = launchUI {  viewModelScope.launch { querySpecificTypesWithSortByParams(isASC, field, types, search) } }

    /**
     * Passes Dispatchers.IO to launchUI and invokes a CombineImagesTask built from the caller's
     * index, the image paths and this view model.
     */
    fun combineImages(imagePaths: List<String>, index: Int) = launchUI(Dispatchers.IO) { CombineImagesTask(index, imagePaths, this@MainViewModelSI)() }

    /**
     * The body is sent as given. On success the response object is published unchanged to
     * data_custom_merge_pdf.
     */
    fun custom_merge_pdf(@Body body: CustomMergePdfResponsSI) = launchUI {
        when (val result = withContext(Dispatchers.IO) { CustomMergePdfResult(this@MainViewModelSI, body)() }) {
            is ResultDataSR.Success -> data_custom_merge_pdf.value = result.data
            else -> {
                // Null tells the observer that the merge failed. The toast that follows shows the
                // server's reason.
                data_custom_merge_pdf.value = null
                (result as ResultDataSR.ErrorMessage).message.toast()

            }
        }
    }

    /**
     * Converts a spreadsheet into page images and writes each decoded image as a PNG file in the
     * cache directory.
     */
    fun exceltoimg(@Body body: ExcelToImgRequestSI) = launchUI {
        when (val result = withContext(Dispatchers.IO) { ExcelToImgResult(this@MainViewModelSI, body)() }) {
            is ResultDataSR.Success -> {
                val imgList = result.data.imgBase64List
                val list = ArrayList<String>()
                imgList.forEach {
                    // The name joins the current time with the number of images already written,
                    // so pages decoded within the same millisecond still get distinct files. For
                    // example, three pages at time t become t_0.png, t_1.png and t_2.png.
                    val imgFile = File(CONTEXT.cacheDir, "${System.currentTimeMillis()}_${list.size}.png")
                    FileUtil.writeToBuffer(Base64.decode(it, Base64.NO_WRAP), imgFile.absolutePath)
                    list.add(imgFile.absolutePath)
                }
                data_imgs.value = list
            }
            else -> {
                data_imgs.value = null
                (result as ResultDataSR.ErrorMessage).message.toast()
            }
        }
    }

    /**
     * Writes the PDF to a fixed cache name taken from FileContans, so each conversion overwrites
     * the previous result. Observers read data_error and then open that file by the same name.
     */
    fun exceltopdf(@Body body: ExcelToImgRequestSI) = launchUI {
        when (val result = withContext(Dispatchers.IO) { ExcelToPdfResult(this@MainViewModelSI, body)() }) {
            is ResultDataSR.Success -> {
                val pdfBase64 = result.data.pdfBase64
                val file = File(CONTEXT.cacheDir, FileContans.exceltopdf)
                FileUtil.writeToBuffer(Base64.decode(pdfBase64, Base64.NO_WRAP), file.path)
                // The code is set only after writeToBuffer returns, so the file has been written
                // before observers react to 1000.
                data_error.value = 1000
            }
            else -> {
                data_error.value = 0
                (result as ResultDataSR.ErrorMessage).message.toast()
            }
        }
    }

    /**
     * Launches GetFileListTask, passing it this view model, inside viewModelScope from within
     * launchUI.
     */
    fun getFileList() = launchUI {  viewModelScope.launch { GetFileListTask(this@MainViewModelSI)() } }

    fun getMainUpdate(body: UpdateRequestSI) = launchUI {
        when (val result = withContext(Dispatchers.IO) { MainUpdateResult(this@MainViewModelSI, body)() }) {
            is ResultDataSR.Success -> data.value = result.data
            else -> {
                // No toast is shown here. The caller must check the bean's status instead.
                data.value = UpdateBeanSI().apply { status = 0 }
            }
        }
    }

    /**
     * Unlike most conversions, the PDF is saved outside the cache, in a folder named after the app
     * under the storage root, and the user is shown the saved path.
     */
    fun imgtopdf(index: Int, @Body body: ImgToPdfRequestSI) = launchUI {
        when (val result = withContext(Dispatchers.IO) { ImgToPdfResult(this@MainViewModelSI, body)() }) {
            is ResultDataSR.Success -> {
                val pdfBase64 = result.data.pdfBase64
                val filePath = SIFileUtils.getRootPath().path + "/" + CONTEXT.resources.getString(R.string.app_name)
                // The folder is created before writing, because the write would fail if the
                // directory did not exist.
                FileUtilSup.makeRootDirectory(filePath)
                // The file name is fixed, so each image-to-PDF run replaces the last one in that
                // folder.
                val file = File(filePath, "imgtopdf.pdf")
                val outPath = file.path
                FileUtil.writeToBuffer(Base64.decode(pdfBase64, Base64.NO_WRAP), outPath)
                "转换成功，保存路径：$outPath".toast()
                data_error.value = 1000
            }
            else -> {
                // On failure the caller's index is posted instead of 0, so the screen can tell
                // which item failed. An index of 1000 would be read as success.
                data_error.value = index
                (result as ResultDataSR.ErrorMessage).message.toast()
            }
        }
    }

    /**
     * Each page image is saved to the cache. Its page entry is then rebuilt around the file path,
     * keeping fileIdx and filePage.
     */
    fun pdf_preview(@Body body: PdfPreviewRequestSI) = launchUI {
        when (val result = withContext(Dispatchers.IO) { pdfPreviewResult(body) }) {
            is ResultDataSR.Success -> {
                val imgList = result.data
                val list = ArrayList<PdfPreviewResponsSI>()
                imgList.forEach {
                    val imgPath = File(CONTEXT.cacheDir, "${System.currentTimeMillis()}_${list.size}.png").path
                    FileUtil.writeToBuffer(Base64.decode(it.imgBase64, Base64.NO_WRAP), imgPath)
                    // A new object is built rather than the response being changed in place. The
                    // path takes the place of the Base64 text, so the list the observer receives
                    // does not carry the large strings.
                    list.add(PdfPreviewResponsSI(fileIdx = it.fileIdx, filePage = it.filePage, imgBase64 = imgPath))
                }
                data_pdf_preview.value = list
            }
            else -> {
                data_pdf_preview.value = null
                (result as ResultDataSR.ErrorMessage).message.toast()
            }
        }
    }

    /**
     * The merged PDF goes to a fixed cache name, so each merge overwrites the last. The caller's
     * index is reported on failure, as in imgtopdf.
     */
    fun pdfmerge(index: Int, @Body body: PdfMergeRequestSI) = launchUI {
        when (val result = withContext(Dispatchers.IO) { pdfMergeResult(body) }) {
            is ResultDataSR.Success -> {
                val pdfBase64 = result.data.pdf
                val file = File(CONTEXT.cacheDir, "pdfmerge.pdf")
                val outPath = file.path
                FileUtil.writeToBuffer(Base64.decode(pdfBase64, Base64.NO_WRAP), outPath)
                data_error.value = 1000
            }
            else -> {
                data_error.value = index
                (result as ResultDataSR.ErrorMessage).message.toast()
            }
        }
    }

    /**
     * Delegates to pdfProcessAction. The flag selects both the repository mode and the name of the
     * output file.
     */
    fun pdfprocess(@Body body: PdfProcessRequestSI,isencrypt:Boolean) = launchUI { pdfProcessAction(isencrypt, body) }

    /**
     * Saves to the app-named folder under the storage root, like imgtopdf. It posts the output
     * path, not a status code.
     */
    fun pdfsplit(index: Int, @Body body: PdfsplitRequestSI) = launchUI {
        when (val result = withContext(Dispatchers.IO) { pdfSplitResult(body) }) {
            is ResultDataSR.Success -> {
                val pdfBase64 = result.data.pdf
                val filePath = SIFileUtils.getRootPath().path + "/" + CONTEXT.resources.getString(R.string.app_name)
                FileUtilSup.makeRootDirectory(filePath)
                val file = File(filePath, "pdfsplit.pdf")
                val outPath = file.path
                FileUtil.writeToBuffer(Base64.decode(pdfBase64, Base64.NO_WRAP), outPath)
                data_pdfsplit.value = outPath
            }
            else -> {
                data_pdfsplit.value = null
                (result as ResultDataSR.ErrorMessage).message.toast()
            }
        }
    }

    /**
     * Writes the spreadsheet to FileContans.pdftoexcel in the cache and reports 1000, or 0 on
     * failure, through data_error.
     */
    fun pdftoexcel(@Body body: PdfToImgRequestSI) = launchUI {
        when (val result = withContext(Dispatchers.IO) { pdfToExcelResult(body) }) {
            is ResultDataSR.Success -> {
                val excelBase64 = result.data.excel
                val file = File(CONTEXT.cacheDir, FileContans.pdftoexcel)
                FileUtil.writeToBuffer(Base64.decode(excelBase64, Base64.NO_WRAP), file.absolutePath)
                data_error.value = 1000
            }
            else -> {
                data_error.value = 0
                (result as ResultDataSR.ErrorMessage).message.toast()
            }

        }
    }

    /**
     * Same per-page decoding as exceltoimg, except that it stores the file's path rather than its
     * absolute path. For a cache-directory file the two strings are the same.
     */
    fun pdftoimg(@Body body: PdfToImgRequestSI) = launchUI {
        when (val result = withContext(Dispatchers.IO) { pdfToImgResult(body) }) {
            is ResultDataSR.Success -> {
                val imgList = result.data.imgBase64List
                val list = ArrayList<String>()
                imgList.forEach {
                    val imgPath = File(CONTEXT.cacheDir, "${System.currentTimeMillis()}_${list.size}.png").path
                    FileUtil.writeToBuffer(Base64.decode(it, Base64.NO_WRAP), imgPath)
                    list.add(imgPath)
                }
                data_imgs.value = list
            }
            else -> {
                data_imgs.value = null
                (result as ResultDataSR.ErrorMessage).message.toast()
            }
        }
    }

    /**
     * The server sends the whole document as one tall image. It is written to a single fixed cache
     * file, not one file per page.
     */
    fun pdftolongimg(@Body body: PdfToImgRequestSI) = launchUI {
        when (val result = withContext(Dispatchers.IO) { pdftolongimgResult(body) }) {
            is ResultDataSR.Success -> {
                val longImgBase64 = result.data.longImgBase64
                val file = File(CONTEXT.cacheDir, FileContans.pdftolongpng)
                FileUtil.writeToBuffer(Base64.decode(longImgBase64, Base64.NO_WRAP), file.absolutePath)
                data_error.value = 1000
            }
            else -> {
                data_error.value = 0
                (result as ResultDataSR.ErrorMessage).message.toast()
            }
        }
    }

    /**
     * Writes the presentation to FileContans.pdftoppt in the cache. Status codes follow
     * exceltopdf.
     */
    fun pdftoppt(@Body body: PdfToImgRequestSI) = launchUI {
        when (val result = withContext(Dispatchers.IO) { pdftopptResult(body) }) {
            is ResultDataSR.Success -> {
                val pptBase64 = result.data.pptBase64
                val file = File(CONTEXT.cacheDir, FileContans.pdftoppt)
                FileUtil.writeToBuffer(Base64.decode(pptBase64, Base64.NO_WRAP), file.path)
                data_error.value = 1000
            }
            else -> {
                data_error.value = 0
                (result as ResultDataSR.ErrorMessage).message.toast()
            }
        }
    }

    /**
     * Nothing is written to disk. The extracted text response goes straight to data_pdftotxt, or
     * null on failure.
     */
    fun pdftotxt(@Body body: PdfToImgRequestSI) = launchUI {
        when (val result = withContext(Dispatchers.IO) { pdftotxtResult(body) }) {
            is ResultDataSR.Success -> data_pdftotxt.value = result.data
            else -> {
                data_pdftotxt.value = null
                (result as ResultDataSR.ErrorMessage).message.toast()
            }
        }
    }

    /**
     * Writes the Word document to FileContans.pdftoword in the cache. Status codes follow
     * exceltopdf.
     */
    fun pdftoword(@Body body: PdfToImgRequestSI) = launchUI {
        when (val result = withContext(Dispatchers.IO) { pdftowordResult(body) }) {
            is ResultDataSR.Success -> {
                val word64 = result.data.word
                val file = File(CONTEXT.cacheDir, FileContans.pdftoword)
                FileUtil.writeToBuffer(Base64.decode(word64, Base64.NO_WRAP), file.absolutePath)
                data_error.value = 1000
            }
            else -> {
                data_error.value = 0
                (result as ResultDataSR.ErrorMessage).message.toast()
            }
        }
    }

    /**
     * Decodes the slide images into cache PNG files using the same time-and-count naming as
     * exceltoimg.
     */
    fun ppttoimg(@Body body: PptToImgRequestSI) = launchUI {
        when (val result = withContext(Dispatchers.IO) { ppttoimgResult(body) }) {
            is ResultDataSR.Success -> {
                val imgList = result.data.imgBase64List
                val list = ArrayList<String>()
                imgList.forEach {
                    val imgPath = File(CONTEXT.cacheDir, "${System.currentTimeMillis()}_${list.size}.png").path
                    FileUtil.writeToBuffer(Base64.decode(it, Base64.NO_WRAP), imgPath)
                    list.add(imgPath)
                }
                data_imgs.value = list
            }
            else -> {
                data_imgs.value = null
                (result as ResultDataSR.ErrorMessage).message.toast()
            }
        }
    }

    /**
     * Writes the PDF to FileContans.ppttopdf in the cache. Status codes follow exceltopdf.
     */
    fun ppttopdf(@Body body: PptToImgRequestSI) = launchUI {
        when (val result = withContext(Dispatchers.IO) { ppttopdfResult(body) }) {
            is ResultDataSR.Success -> {
                val pdfBase64 = result.data.pdfBase64
                val file = File(CONTEXT.cacheDir, FileContans.ppttopdf)
                FileUtil.writeToBuffer(Base64.decode(pdfBase64, Base64.NO_WRAP), file.path)
                data_error.value = 1000
            }
            else -> {
                data_error.value = 0
                (result as ResultDataSR.ErrorMessage).message.toast()
            }
        }
    }

    /**
     * Decodes the page images into cache PNG files and publishes their paths through data_imgs.
     */
    fun wordtoimg(@Body body: WordToImgRequestSI) = launchUI {
        when (val result = withContext(Dispatchers.IO) { wordToImgResult(body) }) {
            is ResultDataSR.Success -> {
                val imgList = result.data.imgBase64List
                val list = ArrayList<String>()
                imgList.forEach {
                    val imgPath = File(CONTEXT.cacheDir, "${System.currentTimeMillis()}_${list.size}.png").path
                    FileUtil.writeToBuffer(Base64.decode(it, Base64.NO_WRAP), imgPath)
                    list.add(imgPath)
                }
                data_imgs.value = list
            }
            else -> {
                data_imgs.value = null
                (result as ResultDataSR.ErrorMessage).message.toast()
            }
        }
    }

    /**
     * Writes the PDF to FileContans.wordtopdf in the cache. Status codes follow exceltopdf.
     */
    fun wordtopdf(@Body body: WordToImgRequestSI) = launchUI {
        when (val result = withContext(Dispatchers.IO) { wordToPdfResult(body) }) {
            is ResultDataSR.Success -> {
                val pdfBase64 = result.data.pdfBase64
                val file = File(CONTEXT.cacheDir, FileContans.wordtopdf)
                FileUtil.writeToBuffer(Base64.decode(pdfBase64, Base64.NO_WRAP), file.path)
                data_error.value = 1000
            }
            else -> {
                data_error.value = 0
                (result as ResultDataSR.ErrorMessage).message.toast()
            }
        }
    }

    /**
     * Requests with no helper of their own: each passes straight to the repository.
     */
    suspend fun pdftolongimgResult(body: PdfToImgRequestSI) = mainRepository.pdftolongimg(body)

    suspend fun pdftopptResult(body: PdfToImgRequestSI) = mainRepository.pdftoppt(body)

    suspend fun pdftotxtResult(body: PdfToImgRequestSI) = mainRepository.pdftotxt(body)

    suspend fun pdftowordResult(body: PdfToImgRequestSI) = mainRepository.pdftoword(body)

    suspend fun ppttoimgResult(body: PptToImgRequestSI) = mainRepository.ppttoimg(body)

    suspend fun ppttopdfResult(body: PptToImgRequestSI) = mainRepository.ppttopdf(body)

    suspend fun pdfMergeResult(body: PdfMergeRequestSI) =
        mainRepository.pdfmerge(body)

    /**
     * The out projection lets the repository return a result typed with any subtype of the list.
     */
    suspend fun pdfPreviewResult(body: PdfPreviewRequestSI): ResultDataSR<out List<PdfPreviewResponsSI>> {
        return mainRepository.pdf_preview(body)
    }

    /**
     * Unlike its neighbours, it switches to Dispatchers.IO itself and then sets LiveData with
     * setValue. Android requires that call on the main thread, so this must be called from a
     * coroutine running on the main thread.
     */
    suspend fun pdfProcessAction(isEncrypt:Boolean,
                                 body: PdfProcessRequestSI){
        val result=
            withContext(Dispatchers.IO){
                mainRepository.pdfprocess(body, isEncrypt )
            }
        if (result is ResultDataSR.Success){

            val file=
                File(MyApplicationSI.CONTEXT.getCacheDir(), if (isEncrypt) FileContans.pdfencryption else FileContans.pdfdecryption)
            FileUtil.writeToBuffer(Base64.decode(result.data.pdf,Base64.NO_WRAP), file.getPath())
            data_error.value=1000
        }else{
            data_error.value=0
            // Shows the error through ToastUtil.show rather than the toast extension the other
            // actions use.
            ToastUtil.show((result as ResultDataSR.ErrorMessage).message)
        }
    }

    suspend fun pdfSplitResult(body: PdfsplitRequestSI) =
        mainRepository.pdfsplit(body)

    suspend fun pdfToExcelResult(body: PdfToImgRequestSI) =
        mainRepository.pdftoexcel(body)

    suspend fun pdfToImgResult(body: PdfToImgRequestSI) =
        mainRepository.pdftoimg(body)

    /**
     * Selects one of six File2Dao queries from the direction flag and the field name, and assigns
     * the result directly to file2List. Because that assignment uses setValue, this must run on
     * the main thread.
     */
    suspend fun querySpecificTypesWithSortByParams(
        isASC: Boolean, field: String, types: List<Int>, search: String
    ) {
        if (isASC) {
            // Only "name", "time" and "type" match. Any other field does no query, and observers
            // receive nothing new.
            when (field) {
                "name" -> {
                    // AppDatabase.getInstance() is called for each query rather than through the
                    // lazy database property.
                    file2List.value =
                        com.calbevo.superpower.scan.king.dao.AppDatabase.getInstance().File2Dao().querySpecificTypesWithSortByNameASC(types, search)
                }

                "time" -> {
                    file2List.value =
                        com.calbevo.superpower.scan.king.dao.AppDatabase.getInstance().File2Dao().querySpecificTypesWithSortByTimeASC(types, search)
                }

                "type" -> {
                    file2List.value =
                        com.calbevo.superpower.scan.king.dao.AppDatabase.getInstance().File2Dao().querySpecificTypesWithSortByTypeASC(types, search)
                }
            }
        } else {
            // Descending branch, used by default when the public overload is called without isASC.
            // For example, the defaults end in querySpecificTypesWithSortByTimeDESC.
            when (field) {
                "name" -> {
                    file2List.value =
                        com.calbevo.superpower.scan.king.dao.AppDatabase.getInstance().File2Dao().querySpecificTypesWithSortByNameDESC(types, search)
                }

                "time" -> {
                    file2List.value =
                        com.calbevo.superpower.scan.king.dao.AppDatabase.getInstance().File2Dao().querySpecificTypesWithSortByTimeDESC(types, search)
                }

                "type" -> {
                    file2List.value =
                        com.calbevo.superpower.scan.king.dao.AppDatabase.getInstance().File2Dao().querySpecificTypesWithSortByTypeDESC(types, search)
                }
            }
        }
    }

    /**
     * The repository reuses the PDF-to-image response type for Word conversion. wordtoimg
     * therefore reads imgBase64List from it.
     */
    suspend fun wordToImgResult(body: WordToImgRequestSI): ResultDataSR<PdfToImgResponsSI> {
        return mainRepository.wordtoimg(body)
    }

    /**
     * The repository reuses the image-to-PDF response type here. wordtopdf reads its pdfBase64
     * field.
     */
    suspend fun wordToPdfResult(body: WordToImgRequestSI): ResultDataSR<ImgToPdfResponsSI> {
        return mainRepository.wordtopdf(body)
    }
}
