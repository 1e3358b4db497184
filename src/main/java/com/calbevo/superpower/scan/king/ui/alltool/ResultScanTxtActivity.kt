/*
 * Shows an image passed in by path, runs text recognition on it and lets the user edit, copy, save
 * and share the recognized text. The flow is initView reading the intent, then initData loading
 * the image and calling getTxt, with the result arriving through the textRecognitionData observer
 * into the edit box. Saving goes through downloadFile, which writes a timestamped txt file and
 * then runs the call lambda to record it in the database and offer sharing. savePaths[0] is shared
 * state: it holds the last saved path and is reset by any text edit.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import com.calbevo.superpower.scan.king.ext.loadAdvertisement2
import com.calbevo.superpower.scan.king.ext.loadInter2
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.bean.ImgToDecumentRequestSI
import com.calbevo.superpower.scan.king.bean.MessageWrapSI
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.dialog.FileSaveDialog
import com.calbevo.superpower.scan.king.ext.showSoftInput
import com.calbevo.superpower.scan.king.ui.base.BaseFileVMActivitySI
import com.calbevo.superpower.scan.king.ui.base.FileShareType
import com.calbevo.superpower.scan.king.ui.base.notifyAlbumRefresh
import com.calbevo.superpower.scan.king.ui.camera.CameraNew2Activity
import com.calbevo.superpower.scan.king.util.DateUtilSI
import com.calbevo.superpower.scan.king.util.getOutputDirectory
import com.calbevo.superpower.scan.king.vm.ResultScanFileViewModel
import com.umeng.analytics.MobclickAgent
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.bumptech.glide.Glide
import android.graphics.drawable.ColorDrawable
import common.util.ui.toast.ToastUtil

/**
 * 识别结果(文字提取/证件识别)
 */
class ResultScanTxtActivity :
    BaseFileVMActivitySI<ResultScanFileViewModel>() {

    /**
     * Image path from the "data" extra; it is used both by Glide for display and as the source of
     * the bytes sent for recognition.
     */
    lateinit var data: String
    /**
     * Mode chosen by the caller; only CameraIndex.wztq and CameraIndex.zjsb set a title and send
     * analytics, and -1 means the extra was absent.
     */
    var index = -1

    /**
     * Runs after the text file is written: it remembers the path, inserts a FileBean row, then
     * switches to the main thread for the event, the album refresh and the dialogs.
     */
    private val call: suspend (String, String) -> Unit = lambda@{ path, fileName ->
        savePaths[0] = path
        val file = File(path)
        // file_index stores the mode so the saved row records which tool produced it.
        val fileBean = FileBean(
            0,
            path,
            getFileType(file.extension),
            null,
            file.nameWithoutExtension,
            file.length(),
            file.lastModified(),
            false,
            false,
            file_index = index
        )

        val dao = AppDatabase.getInstance().File2Dao()
        dao.insertFile(fileBean)
        // The event post, the album refresh and the dialogs touch the UI, so they run on the main
        // dispatcher after the database insert.
        withContext(Dispatchers.Main) {
            EventBus.getDefault()
                .post(MessageWrapSI.getInstance("updateFileList"))
            notifyAlbumRefresh(this@ResultScanTxtActivity, path)
            dismissProgressDialog()
            FileSaveDialog(
                this@ResultScanTxtActivity,
                getFileType(file.extension),
                file.name,
                CameraNew2Activity::class.java
            ) {
                // The path supplier is read when sharing happens, so it sees whatever savePaths[0]
                // holds at that moment.
                setBottomSingleFileShare(FileShareType.FILE, { savePaths[0] }) {
                    if (index == CameraIndex.wztq) {
                        MobclickAgent.onEvent(this@ResultScanTxtActivity, "Scan-extract-f")
                    } else if (index == CameraIndex.zjsb) {
                        MobclickAgent.onEvent(this@ResultScanTxtActivity, "Scan-recog-f")
                    }
                }
            }.show()
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_result_scan_txt
    }

    private fun copyToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The title and analytics branches below depend on this value.
        index = intent.getIntExtra("index", -1)
        //初始化数据
        data = intent.getStringExtra("data")!!

        if (index == CameraIndex.wztq) {
            setTitleText("文字提取")
        } else if (index == CameraIndex.zjsb) {
            setTitleText("证件识别")
        }
        setTitleBack {
            if (index == CameraIndex.wztq) {
                MobclickAgent.onEvent(this, "Scan-extract-fh")
            } else if (index == CameraIndex.zjsb) {
                MobclickAgent.onEvent(this, "Scan-recog-fh")
            }
            finish()
        }
        setBottomFileDownload {}
        findViewById<FrameLayout>(R.id.iv_copy).setOnClickListener {

            val startIndex = findViewById<EditText>(R.id.et_text).selectionStart
            val endIndex = findViewById<EditText>(R.id.et_text).selectionEnd
            val text = findViewById<EditText>(R.id.et_text).text
            // 选区可能是反向的(起点在终点之后)
            val selectedText = text.subSequence(minOf(startIndex, endIndex), maxOf(startIndex, endIndex)).toString()
            if (selectedText.isNotEmpty()) {

                copyToClipboard(selectedText)
                ToastUtil.showToast("所选文本复制到剪贴板")
            } else {

                ToastUtil.showToast("未选择文本")
            }


        }
        findViewById<FrameLayout>(R.id.iv_allselect).setOnClickListener {
            val etText = findViewById<EditText>(R.id.et_text)
            etText.showSoftInput()

            // Selecting after a post waits until the soft-input request has been handled on the UI
            // thread. The cursor is moved to the end first, then everything is selected.
            etText.post(Runnable {
                etText.setSelection(etText.getText().length); // 光标置于文本末尾（可选）
                etText.selectAll(); // 全选内容
            })


        }
    }

    override fun startObserve() {
        // The progress dialog is closed on every emission, but a null result leaves the current
        // text unchanged.
        mViewModel.textRecognitionData.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                findViewById<EditText>(R.id.et_text).setText(it)
            }
        }
    }

    override fun initData() {
        super.initData()
        loadInter2(this) {

        }

        // skipMemoryCache keeps this image out of Glide's memory cache, and the light grey
        // placeholder shows until it loads.
        Glide.with(this)
            .load(data)
            .placeholder(ColorDrawable(0xFFEEEEEE.toInt()))
            .skipMemoryCache(true)
            .into(findViewById<ImageView>(R.id.iv_img))
        findViewById<EditText>(R.id.et_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Any edit, including the setText from recognition, clears the saved path so the
                // next download writes a new file instead of reporting it as already saved.
                savePaths[0] = null
            }
        })

        getTxt()
    }

    private fun getTxt() {
        showProgressDialog(
            com.meishu.sdk.R.string.loading,
            call = mViewModel.call
        )
        // The image bytes are read and wrapped in a request; the recognized text comes back
        // through the observer in startObserve.
        readFileByBytesTwo(data) {
            mViewModel.text_recognition(ImgToDecumentRequestSI(it))
        }


    }

    override fun downloadFile() {
        // A non-null path means the current text has already been saved since the last edit.
        if (savePaths[0] != null) {
            ToastUtil.showToast("文件已保存")
            return
        }
        showProgressDialog(R.string.loading2)
        loadAdvertisement2(this) {
            // The name is "txt" plus a millisecond timestamp, so saves made in different
            // milliseconds get different names.
            val fileName = "txt" + DateUtilSI.convertMsToDate(
                System.currentTimeMillis(),
                "yyyy_MM_dd_HH_mm_ss_SSS"
            ) + ".txt"
            val savePath = (getOutputDirectory() + "/" + fileName)
            val string = findViewById<EditText>(R.id.et_text).text.toString()
            // The file is written with the text as it is when the advertisement callback runs, and
            // call is invoked only after the write completes.
            writeToFile(savePath, string) {
                call(savePath, fileName)
            }
        }
    }

    override fun initVM(): ResultScanFileViewModel = getViewModel()
}
