/*
 * Shows the result screen after a PDF has been encrypted, and saves the result when a download
 * button is pressed. Each of the two download buttons sets saveType, and downloadFile branches on
 * it. Both paths copy the file off the main thread, record it in the file table, and then switch
 * to the main thread. There they close the progress dialog and open a FileSaveDialog whose share
 * action reads savePaths[0].
 */
package com.calbevo.superpower.scan.king.ui.alltool

import com.calbevo.superpower.scan.king.ext.loadAdvertisement2
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.bean.MessageWrapSI
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.dialog.FileSaveDialog
import com.calbevo.superpower.scan.king.ui.base.BaseFileActivitySI
import com.calbevo.superpower.scan.king.ui.base.FileShareType
import com.calbevo.superpower.scan.king.ui.base.notifyAlbumRefresh
import com.calbevo.superpower.scan.king.util.DateUtilSI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.File

class PdfEncryptResultActivity:BaseFileActivitySI() {
    /**
     * Path passed in through the "data" intent extra; it is the source for the saveType 2 copy.
     */
    lateinit var data:String
    override fun setLayoutId(): Int {
        return R.layout.activity_pdf_encryptpt_result
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The double-bang throws and ends the screen at start if the launcher omitted the "data"
        // extra.
        data = intent.getStringExtra("data")!!
        val tvName = findViewById<TextView>(R.id.et_name)
        // The default file name is a timestamp in the pattern
        // year_month_day_hour_minute_second_millis, so two saves made in different milliseconds
        // get different names.
        tvName.text = DateUtilSI.convertMsToDate(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss_SSS")
        setTitleText("加密成功")
        setTitleBack { finish() }
        // Each button only records which save mode to use; the base class's download flow then
        // calls downloadFile, which reads saveType.
        setBottomFileDownload(findViewById<FrameLayout>(R.id.iv_download)) {
            saveType = 1
        }
        setBottomFileDownload(findViewById<FrameLayout>(R.id.iv_download_cover)) {
            saveType = 2
        }

        val iv_edit2 = findViewById<ImageView>(R.id.iv_edit2)
        // The edit dialog starts from the displayed name plus ".pdf". The result is trimmed at its
        // last dot, so "report.v2.pdf" shows as "report.v2" and the suffix is not doubled on save.
        seTitleEdit(iv_edit2, { findViewById<TextView>(R.id.et_name).text.toString() + "." + FileType.pdf }) {
            tvName.text = it.substringBeforeLast(".")

            false
        }
    }

    // 1: save as a new file, 2: write the encrypted copy over the source path
    private var saveType = 1
    override fun downloadFile() {
        super.downloadFile()
        // The progress dialog opens before the ad call, and every branch below closes it only
        // inside its main-thread block.
        showProgressDialog(R.string.saveIng)

        loadAdvertisement2(this@PdfEncryptResultActivity) {
            if (saveType == 2) {
                // The target is a fixed folder under the app's cache directory, and the copy keeps
                // the name that copyPathFileTo chooses.
                val outputPath = File(cacheDir, FileContans.pdfencryption).absolutePath
                copyPathFileTo(outputPath,data) { path, fileName ->
                    val file = File(path)
                    // This database lookup runs inside the copy callback, before the switch to the
                    // main thread. A name that is already recorded skips the insert and the list
                    // refresh, and it goes straight to the save dialog.
                    val findByName = AppDatabase.getInstance().File2Dao().queryFileByName(fileName)
                    if (findByName != null) {
                        // Stores the path before the dialog opens, because the share callback
                        // reads savePaths[0] only when sharing is triggered.
                        savePaths[0] = path
                        // The callbacks are suspending, so the UI work is moved to the main thread
                        // with withContext.
                        withContext(Dispatchers.Main) {
                            dismissProgressDialog()
                            FileSaveDialog(
                                this@PdfEncryptResultActivity,
                                FileTypeIndex.pdf,
                                File(path).name,
                                FileChooseActivity::class.java,
                                call = { setBottomSingleFileShare(file = { savePaths[0] }) {} }
                            ).show()
                        }
                    } else {
                        // The record's type comes from the file extension, its name excludes the
                        // extension, and its size and time are read from disk after the copy.
                        val fileBean = FileBean(
                            path = path,
                            type = getFileType(file.extension),
                            name = file.nameWithoutExtension,
                            size = file.length(),
                            time = file.lastModified(),
                            file_index = FileIndex.pdfencryption,
                            prevPath = null
                        )
                        savePaths[0] = path
                        AppDatabase.getInstance().File2Dao().insertFile(fileBean)
                        withContext(Dispatchers.Main) {
                            // Subscribers listening for "updateFileList" reload their lists, and
                            // notifyAlbumRefresh tells media storage about the new path.
                            EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
                            notifyAlbumRefresh(this@PdfEncryptResultActivity, path)
                            dismissProgressDialog()
                            FileSaveDialog(
                                this@PdfEncryptResultActivity,
                                getFileType(file.extension),
                                file.name,
                                FileChooseActivity::class.java,
                                call = { setBottomSingleFileShare(FileShareType.FILE, file = { savePaths[0] }) {} }
                            ).show()
                        }
                    }
                }

            } else {
                // This branch names the copy from the edit field plus ".pdf" and does no name
                // lookup, so it always inserts a new record.
                copyFile(
                    FileContans.pdfencryption,
                    findViewById<TextView>(R.id.et_name).text.toString() + "." + FileType.pdf
                ) { path, _ ->
                    val file = File(path)
                    val fileBean = FileBean(
                        path = path,
                        type = getFileType(file.extension),
                        name = file.nameWithoutExtension,
                        size = file.length(),
                        time = file.lastModified(),
                        file_index = FileIndex.pdfencryption,
                        prevPath = null
                    )
                    // Set before the insert and the dialog so that a later share reads this path,
                    // not one from an earlier save.
                    savePaths[0] = path
                    AppDatabase.getInstance().File2Dao().insertFile(fileBean)
                    withContext(Dispatchers.Main) {
                        EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
                        notifyAlbumRefresh(this@PdfEncryptResultActivity, path)
                        dismissProgressDialog()
                        FileSaveDialog(
                            this@PdfEncryptResultActivity,
                            getFileType(file.extension),
                            file.name,
                            FileChooseActivity::class.java,
                            call = { setBottomSingleFileShare(FileShareType.FILE, file = { savePaths[0] }) {} }
                        ).show()
                    }
                }
            }

        }
    }

}
