/*
 * Shows the output of a file conversion picked by the "index" intent extra and lets the user save
 * it. initView reads the index, then initData builds a timestamped default name and title. For the
 * two to-Excel indexes, initData also reads the cached output and asks the ViewModel for per-sheet
 * preview images. startObserve turns that list into one tab per sheet; selecting a tab decodes
 * that sheet's Base64 image into the PhotoView. downloadFile copies the cached output under
 * saveName, and the call lambda then records the copy and opens the save dialog.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import com.calbevo.superpower.scan.king.ext.loadAdvertisement2
import android.os.Bundle
import android.util.Base64
import com.bm.library.PhotoView
import com.google.android.material.tabs.TabLayout
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.ExcelToImgRequestSI
import com.calbevo.superpower.scan.king.bean.ExcelpreviewResponsSI
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.bean.MessageWrapSI
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.dialog.FileSaveDialog
import com.calbevo.superpower.scan.king.ui.base.BaseFileVMActivitySI
import com.calbevo.superpower.scan.king.ui.base.FileShareType
import com.calbevo.superpower.scan.king.ui.base.notifyAlbumRefresh
import com.calbevo.superpower.scan.king.util.DateUtilSI
import com.calbevo.superpower.scan.king.vm.ResultScanFileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.bumptech.glide.Glide
import common.util.ui.toast.ToastUtil
import java.io.File

class ExcelResultActivity : BaseFileVMActivitySI<ResultScanFileViewModel>() {
    /**
     * Conversion kind from the intent; -1 when the extra is absent, which matches no branch in
     * initTitle, downloadFile or initData.
     */
    var index = -1
    /**
     * Target file name for the copy: set to a timestamp default in initTitle and overwritten by
     * whatever the title editor reports.
     */
    var saveName: String = ""
    /**
     * Completion callback handed to copyFile; the second argument is ignored. The database insert
     * runs on the caller's context, and only the UI work moves to Main.
     */
    private val call: suspend (String, String) -> Unit = { path, _ ->
        savePaths[0] = path
        val file = File(path)
        val fileBean = FileBean(
            path = path,
            type = getFileType(file.extension),
            name = file.nameWithoutExtension,
            size = file.length(),
            time = file.lastModified(),
            file_index = index
        )
        AppDatabase.getInstance().File2Dao().insertFile(fileBean)
        withContext(Dispatchers.Main) {
            // Tells list screens over EventBus that the stored file list changed.
            EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
            notifyAlbumRefresh(path)
            dismissProgressDialog()
            // The dialog's share action reads savePaths[0] lazily through a lambda, so it uses the
            // path stored at the top of this callback.
            FileSaveDialog(
                this@ExcelResultActivity, getFileType(file.extension), file.name,
                FileChooseActivity::class.java,
                {
                    setBottomSingleFileShare(FileShareType.FILE, { savePaths[0] }, {})
                }).show()
        }
    }


    /**
     * Each branch only changes the title icon and the extension. The name is
     * year_month_day_hour_minute_second_millisecond plus the extension, so saves in different
     * milliseconds get different default names.
     */
    private fun initTitle() {
        seTitleEditShow(true)
        when (index) {
            FileIndex.pdfmerge, FileIndex.pdfsplit, FileIndex.pdfdecryption, FileIndex.exceltopdf,
            FileIndex.ppttopdf, FileIndex.wordtopdf, FileIndex.pngtopdf -> {
                setTitleFileIcon(FileTypeIndex.pdf)
                // The editor callback stores the edited text in saveName and returns true; the
                // timestamp assigned just below is the value until the user edits.
                seTitleEdit(type = FileShareType.FILE, call = {
                    saveName = it
                    true
                })
                saveName =
                    DateUtilSI.convertMsToDate(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss_SSS") + "." + FileType.pdf
            }
            FileIndex.pdftoword, FileIndex.pngtoword -> {
                setTitleFileIcon(FileTypeIndex.word)
                seTitleEdit(type = FileShareType.FILE, call = {
                    saveName = it
                    true
                })
                saveName =
                    DateUtilSI.convertMsToDate(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss_SSS") + "." + FileType.word2
            }
            FileIndex.pdftoexcel, FileIndex.pngtoexcel -> {
                setTitleFileIcon(FileTypeIndex.excel)
                seTitleEdit(type = FileShareType.FILE, call = {
                    saveName = it
                    true
                })
                saveName =
                    DateUtilSI.convertMsToDate(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss_SSS") + "." + FileType.excel2
            }
            FileIndex.pdftoppt -> {
                setTitleFileIcon(FileTypeIndex.ppt)
                seTitleEdit(type = FileShareType.FILE, call = {
                    saveName = it
                    true
                })
                saveName =
                    DateUtilSI.convertMsToDate(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss_SSS") + "." + FileType.ppt
            }
            FileIndex.pdftolongpng, FileIndex.ppttolongpng, FileIndex.exceltolongpng, FileIndex.wordtolongpng -> {
                setTitleFileIcon(FileTypeIndex.png)
                seTitleEdit(type = FileShareType.FILE, call = {
                    saveName = it
                    true
                })
                saveName =
                    DateUtilSI.convertMsToDate(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss_SSS") + "." + FileType.png
            }
        }
        // With an unmatched index, saveName is still "" here.
        setTitleText(saveName)
    }


    override fun startObserve() {
        // Fires when the preview list arrives and closes the progress dialog opened in initData.
        mViewModel.excelpreviewData.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                // Tabs are appended in list order, so a tab's position equals its sheet's index in
                // the list that showImg receives.
                for (i in 0 until it.size) {
                    findViewById<TabLayout>(R.id.tab_function).addTab(
                        findViewById<TabLayout>(R.id.tab_function).newTab()
                            .setText(it[i].sheetName)
                    )
                }
                findViewById<TabLayout>(R.id.tab_function).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    // TabLayout already selects the first tab it receives, so the select() call
                    // below reaches this reselect handler rather than onTabSelected; showing the
                    // image here makes the first sheet appear.
                    override fun onTabReselected(tab: TabLayout.Tab?) {
                        var selPos = tab?.position ?: -1
                        showImg(selPos, it)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                    }

                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        var selPos = tab?.position ?: -1
                        showImg(selPos, it)
                    }

                })
                // Runs after the listener is attached so the first sheet is drawn. With an empty
                // list there is no tab 0 and the safe call does nothing.
                findViewById<TabLayout>(R.id.tab_function).getTabAt(0)?.select();

            }
        }
    }

    /**
     * Decodes one sheet's Base64 image (NO_WRAP, no line breaks expected) and hands the raw bytes
     * to Glide for the PhotoView.
     */
    fun showImg(pos: Int, excels: List<ExcelpreviewResponsSI>) {
        if (pos < 0) { //没选中
            return
        }
        val imageBytes = Base64.decode(excels[pos].imgBase64, Base64.NO_WRAP)
        Glide.with(this).load(imageBytes).into(findViewById<PhotoView>(R.id.iv_img))
    }

    override fun setLayoutId() = R.layout.acticity_result_excel_scan


    /**
     * Save path: refuses ("保存失败", save failed) when no preview arrived and ("文件已保存", file already
     * saved) when savePaths already holds entries, otherwise shows progress and copies the file.
     */
    override fun downloadFile() {
        super.downloadFile()
        //判断是否保存过
        if (mViewModel.excelpreviewData.value == null) {
            ToastUtil.show("保存失败")
            return
        }
        if (savePaths.isNotEmpty()) {
            ToastUtil.show("文件已保存")
            return
        }
        showProgressDialog(R.string.common_loading)
        // Each branch copies the cache file whose FileContans name matches the index into
        // saveName; the progress dialog is dismissed in call.
        loadAdvertisement2(this) {
            if (index == FileIndex.pdfmerge) {
                copyFile(FileContans.pdfmerge, saveName, call)
            } else if (index == FileIndex.pdfsplit) {
                copyFile(FileContans.pdfsplit, saveName, call)
            } else if (index == FileIndex.pdftoword) {
                copyFile(FileContans.pdftoword, saveName, call)
            } else if (index == FileIndex.pdftoexcel) {
                copyFile(FileContans.pdftoexcel, saveName, call)
            } else if (index == FileIndex.pdftoppt) {
                copyFile(FileContans.pdftoppt, saveName, call)
            } else if (index == FileIndex.exceltopdf) {
                copyFile(FileContans.exceltopdf, saveName, call)
            } else if (index == FileIndex.ppttopdf) {
                copyFile(FileContans.ppttopdf, saveName, call)
            } else if (index == FileIndex.wordtopdf) {
                copyFile(FileContans.wordtopdf, saveName, call)
            } else if (index == FileIndex.pngtopdf) {
                copyFile(FileContans.pngtopdf, saveName, call)
            } else if (index == FileIndex.pngtoexcel) {
                copyFile(FileContans.pngtoexcel, saveName, call)
            } else if (index == FileIndex.pngtoword) {
                copyFile(FileContans.pngtoword, saveName, call)
            } else if (index == FileIndex.pdftolongpng) {
                copyFile(FileContans.pdftolongpng, saveName, call)
            } else if (index == FileIndex.ppttolongpng) {
                copyFile(FileContans.ppttolongpng, saveName, call)
            } else if (index == FileIndex.exceltolongpng) {
                copyFile(FileContans.exceltolongpng, saveName, call)
            } else if (index == FileIndex.wordtolongpng) {
                copyFile(FileContans.wordtolongpng, saveName, call)
            }
        }
    }

    override fun initVM(): ResultScanFileViewModel = getViewModel()


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The index is read here, before initData, because initTitle and the preview request both
        // branch on it.
        index = intent.getIntExtra("index", -1)
        setTitleBack()
        setBottomFileDownload {
            //点击保存
        }
    }

    override fun initData() {
        super.initData()
        initTitle()
        // The progress dialog receives mViewModel.call and stays up until the preview observer
        // dismisses it.
        showProgressDialog(
            com.meishu.sdk.R.string.loading, false, mViewModel.call
        )
        // Only these two indexes request a sheet preview in this class; their cached output bytes
        // become the request body.
        if (index == FileIndex.pdftoexcel) {
            readFileByBytesTwo(File(cacheDir, FileContans.pdftoexcel).absolutePath) {
                mViewModel.excelpreview(
                    ExcelToImgRequestSI(it)
                )
            }
        } else if (index == FileIndex.pngtoexcel) {
            readFileByBytesTwo(File(cacheDir, FileContans.pngtoexcel).absolutePath) {
                mViewModel.excelpreview(
                    ExcelToImgRequestSI(it)
                )
            }
        }
        findViewById<PhotoView>(R.id.iv_img).enable()
    }


}
