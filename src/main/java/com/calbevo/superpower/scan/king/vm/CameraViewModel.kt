/*
 * Backs the camera and tool screens: it publishes fixed menu lists, runs image recognition and
 * document conversion requests, and reads and writes file records in the database, reporting each
 * outcome through MutableLiveData fields that the UI observes. Each request method runs inside
 * launchUI, moves the request itself onto Dispatchers.IO with withContext, then branches on the
 * ResultDataSR it gets back. Success payloads are, for example, Base64-decoded to files or
 * formatted into text, while failures set a fallback value and often show a toast. Conversions
 * report through data_error and recognitions through scanTxtData; database methods launch on
 * viewModelScope and some swap in a fresh LiveData first.
 */
package com.calbevo.superpower.scan.king.vm

import android.annotation.SuppressLint
import android.util.Base64
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.czhj.sdk.common.utils.FileUtil
import com.calbevo.superpower.scan.king.app.MyApplicationSI
import com.calbevo.superpower.scan.king.bean.CarIdentyRequestSI
import com.calbevo.superpower.scan.king.bean.CarIdentyResponse
import com.calbevo.superpower.scan.king.bean.CardTypeBean
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.bean.ImageCropEnhanceRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToDecumentRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToDocumentResponsSI
import com.calbevo.superpower.scan.king.bean.ImgToPdfRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToPdfResponsSI
import com.calbevo.superpower.scan.king.bean.IngredientIdentyRequestSI
import com.calbevo.superpower.scan.king.bean.KspgResponsSI
import com.calbevo.superpower.scan.king.bean.PdfProcessRequestSI
import com.calbevo.superpower.scan.king.bean.PlantRequestSI
import com.calbevo.superpower.scan.king.bean.QRcodeResponse
import com.calbevo.superpower.scan.king.bean.QrcodeRequestSI
import com.calbevo.superpower.scan.king.bean.TextRecognitionResponsSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.dao.FileDaoBean
import com.calbevo.superpower.scan.king.repository.CameraRepositor
import com.calbevo.superpower.scan.king.ui.alltool.FileContans
import com.calbevo.superpower.scan.king.ui.alltool.FileType
import com.calbevo.superpower.scan.king.util.DateUtilSI
import com.calbevo.superpower.scan.king.util.FileUtilSup
import com.calbevo.superpower.scan.king.util.SIFileUtils
import com.calbevo.superpower.scan.king.vm.base.BaseViewModel
import com.qq.e.R
import common.util.ui.toast.ToastUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.Body

/**
 * The repository is an internal property, so any code in the same module that is handed this view
 * model can reach it, such as the ResultSuspend objects built below from this@CameraViewModel.
 */
class CameraViewModel(internal val cameraRepository: CameraRepositor) :
    BaseViewModel() {

    /**
     * Labels for the tool menu; set only by getFuncationData.
     */
    var functions: MutableLiveData<List<String>> = MutableLiveData()

    var fileList: MutableLiveData<List<FileDaoBean>> = MutableLiveData()

    var cardTypes: MutableLiveData<List<CardTypeBean>> = MutableLiveData()

    /**
     * Receives the keyEvent string passed to insertFile, updateFile or deleteFile once the DAO
     * call has returned. Each of those methods replaces this field first, so observers must attach
     * to the instance present after the call.
     */
    var status: MutableLiveData<String> = MutableLiveData()
    /**
     * Outcome code for conversions: 1000 means success; failure is 0, or the caller's index for
     * imgtoexcel, imgtopdf and imgtoword.
     */
    val data_error: MutableLiveData<Int> = MutableLiveData()
    /**
     * Holds the value returned by FileDao().insertFile; insertFile replaces it with a new instance
     * on each call.
     */
    var id: MutableLiveData<Long> = MutableLiveData()
    /**
     * Holds the record loaded by queryFile; replaced on each call.
     */
    var fileBean: MutableLiveData<FileDaoBean> = MutableLiveData()

    val carIdentyData: MutableLiveData<CarIdentyResponse> = MutableLiveData()
    /**
     * Shared by carIdenty, ingredientIdenty, logoIdenty and plantIdenty, so it holds the latest of
     * those results; null means failure or nothing recognized.
     */
    val scanTxtData: MutableLiveData<String> = MutableLiveData()
    val qrcodeData: MutableLiveData<QRcodeResponse> = MutableLiveData()
    /**
     * Recognized lines joined by newlines, or null when nothing was found or the request failed.
     */
    val textRecognitionData = MutableLiveData<String?>()
    /**
     * Set on every path of image_crop_enhance, so an observer always receives a path to show.
     */
    val doc_crop_enhance_data: MutableLiveData<KspgResponsSI> = MutableLiveData()


    /**
     * The database instance is fetched on first use, not when the view model is built.
     */
    private val database: AppDatabase by lazy {
        AppDatabase.getInstance()
    }

    @SuppressLint("SuspiciousIndentation")
    fun getCardType() = launchUI {
        // Nine card types; only the first is created with true, so it starts as the selected
        // entry.
        val fileCard = mutableListOf<CardTypeBean>(
            CardTypeBean("银行卡", true),
            CardTypeBean("身份证", false),
            CardTypeBean("户口本", false),
            CardTypeBean("户口本(双拼)", false),
            CardTypeBean("护照", false),
            CardTypeBean("驾驶证", false),
            CardTypeBean("行驶证", false),
            CardTypeBean("卡证", false),
            CardTypeBean("卡证(双拼)", false)
        )

        cardTypes.value = fileCard
    }

    /**
     * Publishes a fixed list of twelve tool labels in display order.
     */
    fun getFuncationData() = launchUI {
        val fileFuncation = mutableListOf(
            "扫码",
            "扫描文件",
            "证件照",
            "文字提取",
            "试卷擦除",
            "生僻字",
            "口算批改",
            "证件识别",
            "品牌识别",
            "车辆识别",
            "植物识别",
            "果蔬识别"
        )

        functions.value = fileFuncation
    }


    /**
     * Sends the image for arithmetic correction and, on success, stores the returned picture under
     * a fixed name in the cache directory before signalling 1000 through data_error.
     */
    fun arithmetic_correct(@Body body: ImgToDecumentRequestSI) = launchUI {
        val result = withContext(Dispatchers.IO) {
            arithmeticCorrectResult(body)
        }
        when (result) {
            is ResultDataSR.Success -> {
                // A Success with a null or empty image still counts as a failure and sets
                // data_error to 0.
                if (!result.data.image.isNullOrEmpty()) {
                    // The file name is a constant, so each call overwrites the previous result;
                    // readers find it at this same path once data_error is 1000.
                    val file = File(
                        MyApplicationSI.CONTEXT.cacheDir,
                        FileContans.pngzypg
                    )
                    FileUtil.writeToBuffer(
                        Base64.decode(
                            result.data.image,
                            Base64.NO_WRAP
                        ), file.absolutePath
                    )
                    data_error.value = 1000

                } else {
                    data_error.value = 0
                    ToastUtil.showToast("转换失败")
                }
            }
            else -> {
                data_error.value = 0
                // The cast requires every non-Success result to be ResultDataSR.ErrorMessage.
                ToastUtil.showToast((result as ResultDataSR.ErrorMessage).message)
            }
        }
    }

    /**
     * Formats vehicle candidates as a numbered list. For names A and B the text is the prefix, a
     * newline, then "1、A\n2、B"; an empty list or a failure posts null.
     */
    fun carIdenty(map: CarIdentyRequestSI) = launchUI {
        val result = withContext(Dispatchers.IO) {
            carIdentyResult(map)
        }
        when (result) {
            is ResultDataSR.Success -> {
                val data = result.data
                if (data.result.isNotEmpty()) {
                    // Numbering starts at 1 because index is zero-based.
                    val tails = data.result.mapIndexed { index, result ->
                        "${index + 1}、${result.name}"
                    }
                    val sb = tails.joinTo(
                        StringBuilder(),
                        "\n"
                    )

                    scanTxtData.value = ("识别可能结果：\n$sb")
                } else scanTxtData.value = null

            }
            else -> scanTxtData.value = null
        }
    }


    /**
     * Deletes the record, then posts keyEvent so the UI can tell which action finished.
     */
    fun deleteFile(photoDaoBean: FileDaoBean, keyEvent: String) = launchUI {
        // The fresh instance is created before the nested launch, so status.value is later set on
        // this new object.
        status = MutableLiveData()
        viewModelScope.launch {
            database.FileDao().deleteFile(photoDaoBean)
            status.value = keyEvent
        }

    }

    /**
     * Asks for a cropped and enhanced version of the image at path; the result is either a new
     * file with its corner points or the original path with an empty point list.
     */
    fun image_crop_enhance(path: String, @Body map: ImageCropEnhanceRequestSI) =
        launchUI {
            val result = withContext(Dispatchers.IO) {
                imageCropEnhanceResult(map)
            }
            when (result) {
                is ResultDataSR.Success -> {
                    if (!result.data.image.isNullOrEmpty()) {
                        // Named by the current millisecond time, so successive results normally
                        // get distinct files in the cache directory.
                        val file = File(
                            MyApplicationSI.CONTEXT.cacheDir,
                            "${System.currentTimeMillis()}.${FileType.png}"
                        )

                        FileUtil.writeToBuffer(
                            Base64.decode(
                                result.data.image,
                                Base64.NO_WRAP
                            ), file.absolutePath
                        )
                        // The returned points are logged one per line and passed on with the saved
                        // file's path.
                        val points = result.data.points
                        points.forEach {
                            Log.d("bdd", "image_crop_enhance: "+it)
                        }
                        doc_crop_enhance_data.value =

                            KspgResponsSI(file.absolutePath, points)

                    } else {
                        // An empty image falls back to the untouched input path, the same as a
                        // failed request.
                        doc_crop_enhance_data.value =

                            KspgResponsSI(path, mutableListOf())

                    }
                }
                else -> {
                    doc_crop_enhance_data.value =

                        KspgResponsSI(path, mutableListOf())

                }
            }
        }

    /**
     * Same flow as arithmetic_correct, but the handwriting-removed image is written under
     * FileContans.pngsjcc.
     */
    fun image_remove_handwriting(body: ImgToDecumentRequestSI) = launchUI {
        val result = withContext(Dispatchers.IO) {
            imageRemoveHandwritingResult(body)
        }
        when (result) {
            is ResultDataSR.Success -> {
                if (!result.data.image.isNullOrEmpty()) {
                    val file = File(
                        MyApplicationSI.CONTEXT.cacheDir,
                        FileContans.pngsjcc
                    )
                    FileUtil.writeToBuffer(
                        Base64.decode(
                            result.data.image,
                            Base64.NO_WRAP
                        ), file.absolutePath
                    )
                    data_error.value = 1000
                } else {
                    data_error.value = 0
                    ToastUtil.showToast("转换失败")

                }
            }
            else -> {
                data_error.value = 0
                ToastUtil.showToast((result as ResultDataSR.ErrorMessage).message)

            }
        }
    }

    /**
     * Converts the image to a spreadsheet and saves it in a folder named after the app under
     * SIFileUtils' root path. On failure, data_error carries index so the caller can tell which
     * item failed; for example, index 2 gives data_error 2.
     */
    fun imgtoexcel(index: Int, @Body body: ImgToDecumentRequestSI) = launchUI {
        val result = withContext(Dispatchers.IO) {
            imgToExcelResult(body)
        }
        when (result) {
            is ResultDataSR.Success -> {
                if (!result.data.excel.isNullOrEmpty()) {
                    // The folder is the root path plus "/" plus the app_name string resource from
                    // the imported R class.
                    val pathFloer = SIFileUtils.getRootPath().path + "/" + MyApplicationSI.CONTEXT.resources.getString(
                        R.string.app_name
                    )

                    // The folder is created before writing, since the write goes straight to a
                    // path inside it.
                    FileUtilSup.makeRootDirectory(pathFloer)
                    // The name is "imgtoexcel" plus the current time formatted as yyyyMMddHHmmss,
                    // fourteen digits from year to second, plus ".xls"; two saves in the same
                    // second share a name.
                    val path = File(
                        pathFloer,
                        "imgtoexcel${
                            DateUtilSI.convertMsToDate(
                                System.currentTimeMillis(),
                                "yyyyMMddHHmmss"
                            )
                        }.xls"
                    ).path
                    FileUtil.writeToBuffer(
                        Base64.decode(
                            result.data.excel,
                            Base64.NO_WRAP
                        ), path
                    )
                    // The toast shows the full saved path.
                    ToastUtil.showToast("转换成功，保存路径：$path")

                    data_error.value = 1000

                } else {
                    data_error.value = index
                    ToastUtil.showToast("转换失败")
                }
            }
            else -> {
                data_error.value = index
                ToastUtil.showToast((result as ResultDataSR.ErrorMessage).message)
            }
        }
    }

    /**
     * Same save flow as imgtoexcel, but it decodes pdfBase64 and writes an "imgtopdf" name ending
     * in ".pdf". The request runs through an ImgtopdfResultSuspend built with this view model.
     */
    fun imgtopdf(index: Int, @Body body: ImgToPdfRequestSI) = launchUI {
        val result = withContext(Dispatchers.IO) {
            ImgtopdfResultSuspend(this@CameraViewModel, body).invoke()
        }
        when (result) {
            is ResultDataSR.Success -> {
                if (!result.data.pdfBase64.isNullOrEmpty()) {
                    val pathFloer = SIFileUtils.getRootPath().path + "/" + MyApplicationSI.CONTEXT.resources.getString(
                        R.string.app_name
                    )


                    FileUtilSup.makeRootDirectory(pathFloer)
                    val path = File(
                        pathFloer,
                        "imgtopdf${
                            DateUtilSI.convertMsToDate(
                                System.currentTimeMillis(),
                                "yyyyMMddHHmmss"
                            )
                        }.pdf"
                    ).path
                    FileUtil.writeToBuffer(
                        Base64.decode(
                            result.data.pdfBase64,
                            Base64.NO_WRAP
                        ), path
                    )
                    ToastUtil.showToast("转换成功，保存路径：$path")

                    data_error.value = 1000

                } else {
                    data_error.value = index
                    ToastUtil.showToast("转换失败")
                }
            }
            else -> {
                data_error.value = index
                ToastUtil.showToast((result as ResultDataSR.ErrorMessage).message)
            }
        }
    }


    /**
     * Same save flow as imgtoexcel for the word field, written as "imgtoword" plus the timestamp
     * and ".doc".
     */
    fun imgtoword(index: Int, @Body body: ImgToDecumentRequestSI) = launchUI {
        val result = withContext(Dispatchers.IO) {
            ImgtowordResultSuspend(this@CameraViewModel, body).invoke()
        }
        when (result) {
            is ResultDataSR.Success -> {
                if (!result.data.word.isNullOrEmpty()) {
                    val pathFloer = SIFileUtils.getRootPath().path + "/" + MyApplicationSI.CONTEXT.resources.getString(
                        R.string.app_name
                    )

                    FileUtilSup.makeRootDirectory(pathFloer)
                    val path = File(
                        pathFloer,
                        "imgtoword${
                            DateUtilSI.convertMsToDate(
                                System.currentTimeMillis(),
                                "yyyyMMddHHmmss"
                            )
                        }.doc"
                    ).path
                    FileUtil.writeToBuffer(
                        Base64.decode(
                            result.data.word,
                            Base64.NO_WRAP
                        ), path
                    )
                    ToastUtil.showToast("转换成功，保存路径：$path")

                    data_error.value = 1000
                } else {
                    data_error.value = index
                    ToastUtil.showToast("转换失败")
                }

            }
            else -> {
                data_error.value = index
                ToastUtil.showToast((result as ResultDataSR.ErrorMessage).message)
            }
        }
    }

    /**
     * Same numbered-list formatting as carIdenty, for the ingredient results.
     */
    fun ingredientIdenty(map: IngredientIdentyRequestSI) = launchUI {
        val result = withContext(Dispatchers.IO) {
            IngredientIdentyResultSuspend(this@CameraViewModel, map).invoke()
        }
        when (result) {
            is ResultDataSR.Success -> {
                val data = result.data
                if (data.result.isNotEmpty()) {
                    val tails = data.result.mapIndexed { index, result ->
                        "${index + 1}、${result.name}"
                    }
                    val sb = tails.joinTo(
                        StringBuilder(),
                        "\n"
                    )

                    scanTxtData.value = ("识别可能结果：\n$sb")
                } else scanTxtData.value = null

            }
            else -> scanTxtData.value = null
        }
    }


    /**
     * Inserts the record, then publishes the DAO's return value through id and keyEvent through
     * status.
     */
    fun insertFile(photoDaoBean: FileDaoBean, keyEvent: String) = launchUI {
        status = MutableLiveData()
        id = MutableLiveData()
        viewModelScope.launch {
            // id is set before status, so an observer woken by status can already read id.value.
            id.value = database.FileDao().insertFile(photoDaoBean)
            status.value = keyEvent
        }


    }

    /**
     * Only the first result is used; its name is posted after the "名称：" label and a trailing
     * newline.
     */
    fun logoIdenty(map: ImgToDecumentRequestSI) = launchUI {
        val result = withContext(Dispatchers.IO) {
            LogoIdentyResultSuspend(this@CameraViewModel, map).invoke()
        }
        when (result) {
            is ResultDataSR.Success -> {
                val data = result.data
                if (data.result.isNotEmpty())
                    scanTxtData.value = "名称：${data.result[0].name}\n"
                else
                    scanTxtData.value = null

            }
            else -> scanTxtData.value = null
        }
    }

    /**
     * Forwards the request and isencrypt to PdfprocessResultSuspend; success only sets data_error
     * to 1000, with no file written here.
     */
    fun pdfprocess(@Body body: PdfProcessRequestSI, isencrypt: Boolean) = launchUI {
        val result = withContext(Dispatchers.IO) {
            PdfprocessResultSuspend(this@CameraViewModel, body, isencrypt).invoke()
        }
        when (result) {
            is ResultDataSR.Success -> data_error.value = 1000
            else -> {
                data_error.value = 0
                ToastUtil.showToast((result as ResultDataSR.ErrorMessage).message)
            }
        }
    }

    /**
     * Same numbered-list formatting as carIdenty, for the plant results.
     */
    fun plantIdenty(map: PlantRequestSI) = launchUI {
        val result = withContext(Dispatchers.IO) {
            plantIdentyResult(map)
        }
        when (result) {
            is ResultDataSR.Success -> {
                val data = result.data
                if (data.result.isNotEmpty()) {
                    val tails = data.result.mapIndexed { index, result ->
                        "${index + 1}、${result.name}"
                    }
                    val sb = tails.joinTo(
                        StringBuilder(),
                        "\n"
                    )

                    scanTxtData.value = ("识别可能结果：\n$sb")
                } else scanTxtData.value = null

            }
            else -> scanTxtData.value = null
        }
    }


    /**
     * Passes the response straight through on success and posts null on any other result.
     */
    fun qrcodeIdenty(map: QrcodeRequestSI) = launchUI {
        val result = withContext(Dispatchers.IO) {
            qrcodeIdentyResult(map)
        }
        when (result) {
            is ResultDataSR.Success -> {
                qrcodeData.value = result.data

            }
            else -> qrcodeData.value = null
        }
    }


    /**
     * Swaps in a new fileBean and then loads the record with this id into it.
     */
    fun queryFile(id: Int) = launchUI {
        fileBean = MutableLiveData()
        viewModelScope.launch {
            fileBean.value = database.FileDao().queryFile(id)
        }
    }

    /**
     * Loads every file record into fileList; keyEvent plays no part in the query.
     */
    fun queryFileList(keyEvent: String? = null) = launchUI {
        viewModelScope.launch {
            fileList.value = database.FileDao().queryFileAll()

        }
    }

    /**
     * With the defaults, types 0 through 6 are included, the field is "time", no search text is
     * used and isASC is false.
     */
    fun querySpecificTypesWithSortByParams(
        types: List<Int> = arrayListOf(0, 1, 2, 3, 4, 5, 6),
        field: String = "time",
        search: String = "",
        isASC: Boolean = false
    ) = launchUI {
        viewModelScope.launch {
            // The arguments are passed in a different order (isASC first), so this calls another
            // overload, not this method.
            querySpecificTypesWithSortByParams(isASC, field, types, search)

        }

    }

    /**
     * Extracts text from the image; when hasText is true, the lines are joined with newlines, so
     * ["a", "b"] becomes "a\nb".
     */
    fun text_recognition(body: ImgToDecumentRequestSI) = launchUI {
        val result = withContext(Dispatchers.IO) {
            textRecognitionResult(body)
        }
        when (result) {
            is ResultDataSR.Success -> {
                val data = result.data
                // When hasText is false, the lines are ignored, null is posted and a toast is
                // shown.
                if (data.hasText) {
                    val sb = data.lines.joinTo(
                        StringBuffer(),
                        "\n"
                    )
                    textRecognitionData.value = sb.toString()
                } else {
                    textRecognitionData.value = null

                    ToastUtil.showToast("未识别到内容")
                }

            }
            else -> {
                textRecognitionData.value = null
                ToastUtil.showToast((result as ResultDataSR.ErrorMessage).message)
            }
        }
    }

    /**
     * Updates the record, then posts keyEvent through a newly created status.
     */
    fun updateFile(photoDaoBean: FileDaoBean, keyEvent: String) = launchUI {
        status = MutableLiveData()
        viewModelScope.launch {
            database.FileDao().updateFile(photoDaoBean)
            status.value = keyEvent
        }

    }

    var file2List: MutableLiveData<List<FileBean>> = MutableLiveData()

    /**
     * Starts loadFileList on viewModelScope.
     */
    fun getFileList_2() = launchUI {
        viewModelScope.launch {
            loadFileList()

        }
    }


    /**
     * Starts loadFileListByType with the given type on viewModelScope.
     */
    fun getFileList(type: Int) = launchUI {
        viewModelScope.launch {
            loadFileListByType(type)

        }
    }

}
