/*
 * Shows the outcome of a document conversion tool chosen by the intent's index extra: a
 * RecyclerView lists preview images, a title field holds the output name, and a download action
 * saves the result. Previews come either straight from imgList or, for image-to-PDF and
 * image-to-Word, from a server conversion started in initData whose result arrives through
 * view-model LiveData observed in startObserve. Saving goes through downloadFile, which after an
 * ad callback either copies a cached output file or fetches the converted file by id. Both routes
 * end in the call lambda, which records the file in the database and opens FileSaveDialog. The
 * watermark radio group swaps the preview list and the file picked for saving.
 */
@file:Suppress("INVISIBLE_SETTER")

package com.calbevo.superpower.scan.king.ui.alltool

import com.calbevo.superpower.scan.king.ext.loadAdvertisement2
import com.calbevo.superpower.scan.king.ext.loadInter2
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.adapter.PhotoPathComplateAdapter
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.bean.MessageWrapSI
import com.calbevo.superpower.scan.king.bean.MultiimgtopdfRequestSI
import com.calbevo.superpower.scan.king.bean.PdfToImgRequestSI
import com.calbevo.superpower.scan.king.bean.WordToImgRequestSI
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.dialog.FileSaveDialog
import com.calbevo.superpower.scan.king.ui.base.BaseFileVMActivitySI
import com.calbevo.superpower.scan.king.ui.base.FileShareType
import com.calbevo.superpower.scan.king.ui.base.notifyAlbumRefresh
import com.calbevo.superpower.scan.king.ui.camera.CameraNew2Activity
import com.calbevo.superpower.scan.king.ui.camera.PhotoAlbumActivity
import com.calbevo.superpower.scan.king.util.DateUtilSI
import com.calbevo.superpower.scan.king.util.FileUtilSup
import com.calbevo.superpower.scan.king.vm.ResultScanFileViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel
import common.util.ui.toast.ToastUtil

class ResultActivity : BaseFileVMActivitySI<ResultScanFileViewModel>() {

    /**
     * Set by the watermark radio buttons; downloadFile reads it to pick the watermarked cache file
     * instead of the plain one for the PDF outputs and PDF-to-Word.
     */
    var showWaterMark = false

    /**
     * Tool code from the intent extra "index", -1 when missing; nearly every branch in this class
     * compares it with FileIndex constants.
     */
    var index = -1

    /**
     * Source image paths from the intent, or an empty list when the extra is absent. Most tools
     * show them as-is, pngtopdf and pngtoword upload them, and the first entry becomes the saved
     * record's prevPath.
     */
    var imgList: MutableList<String> = ArrayList()

    /**
     * Picks the screen passed to FileSaveDialog: -1 gives FileChooseActivity, 2 gives
     * PhotoAlbumActivity, and any other value gives CameraNew2Activity.
     */
    var cameraType = -1
    override fun initVM(): ResultScanFileViewModel {
        return getViewModel()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_result
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        index = intent.getIntExtra("index", -1)
        cameraType = intent.getIntExtra("cameraType", -1)
        // The serializable extra is cast without a check; a null extra falls back to a new empty
        // list, so later reads of imgList need no null check.
        imgList = intent.getSerializableExtra("imgList") as MutableList<String>? ?: ArrayList()
        setTitleBack {
            finish()
        }
        setBottomFileDownload {

        }
        // Both branches hide the watermark panel, so it starts hidden for every tool; only the
        // radio group below changes what the previews show.
        if (index == FileIndex.pdfmerge
            || index == FileIndex.pdfsplit
            || index == FileIndex.pdftoword
            || index == FileIndex.pngtopdf
            || index == FileIndex.exceltopdf
            || index == FileIndex.ppttopdf
            || index == FileIndex.wordtopdf
            || index == FileIndex.pngtoword
        ) {
            findViewById<LinearLayout>(R.id.ll_watermark).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.ll_watermark).visibility = View.GONE
        }

        findViewById<RadioGroup>(R.id.rg_watermark).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_nomark -> {
                    //没水印
                    showWaterMark = false

                    // The rest waits for the ad loader's callback: only after loadInter2 calls
                    // back does the dialog close, the panel hide and the previews return to the
                    // unmarked imgList.
                    showProgressDialog(com.meishu.sdk.R.string.loading)
                    loadInter2(this) {
                        dismissProgressDialog()
                        ToastUtil.showToast("去除水印成功")
                        findViewById<LinearLayout>(R.id.ll_watermark).visibility = View.GONE
                        setBottomFileCommEle(2.0f)

                        mAdapter.data = imgList
                        mAdapter.notifyDataSetChanged()
                    }
                }

                R.id.rb_watermark -> {
                    //有水印
                    showWaterMark = true
                    // Shows the watermarked images the view model already holds. If that LiveData
                    // has no value yet, nothing changes, and tools outside these two groups keep
                    // their current list.
                    if (index == FileIndex.pdfmerge
                        || index == FileIndex.pdfsplit
                        || index == FileIndex.pdftoword
                        || index == FileIndex.exceltopdf
                        || index == FileIndex.ppttopdf
                        || index == FileIndex.wordtopdf
                        || index == FileIndex.pngtopdf
                    ) {
                        mViewModel.data_imgs_pdf_mark.value?.let {
                            mAdapter.setList(it)
                            mAdapter.notifyDataSetChanged()
                        }
                    } else if (index == FileIndex.pngtoword) {
                        mViewModel.data_imgs_word_mark.value?.let {
                            mAdapter.setList(it)
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    // 标题相关数据
    var saveName = ""
    /**
     * Sets the title icon and a default file name by tool group. The name is the current time as
     * year, month, day, hour, minute, second and millisecond joined by underscores, then a dot and
     * the group's extension. The edit callback replaces saveName with whatever the user types and
     * returns true. A tool in none of the groups leaves saveName unchanged and still shows it as
     * the title.
     */
    private fun initTitle() {
        seTitleEditShow(true)
        if (index == FileIndex.pdfmerge || index == FileIndex.pdfsplit || index == FileIndex.pdfdecryption || index == FileIndex.exceltopdf || index == FileIndex.ppttopdf || index == FileIndex.wordtopdf || index == FileIndex.pngtopdf) {
            setTitleFileIcon(FileTypeIndex.pdf)
            seTitleEdit(type = FileShareType.FILE) {
                saveName = it
                true
            }
            saveName =
                DateUtilSI.convertMsToDate(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss_SSS") +
                        "." + FileType.pdf
        } else if (index == FileIndex.pdftoword || index == FileIndex.pngtoword) {
            setTitleFileIcon(FileTypeIndex.word)
            seTitleEdit(type = FileShareType.FILE) {
                saveName = it
                true
            }
            saveName =
                DateUtilSI.convertMsToDate(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss_SSS") +
                        "." + FileType.word2
        } else if (index == FileIndex.pdftoexcel || index == FileIndex.pngtoexcel) {
            setTitleFileIcon(FileTypeIndex.excel)
            seTitleEdit(type = FileShareType.FILE) {
                saveName = it
                true
            }
            saveName =
                DateUtilSI.convertMsToDate(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss_SSS") +
                        "." + FileType.excel2
        } else if (index == FileIndex.pdftoppt) {
            setTitleFileIcon(FileTypeIndex.ppt)
            seTitleEdit(type = FileShareType.FILE) {
                saveName = it
                true
            }
            saveName =
                DateUtilSI.convertMsToDate(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss_SSS") +
                        "." + FileType.ppt
        } else if (index == FileIndex.pdftolongpng || index == FileIndex.ppttolongpng || index == FileIndex.exceltolongpng || index == FileIndex.wordtolongpng) {
            setTitleFileIcon(FileTypeIndex.png)
            seTitleEdit(type = FileShareType.FILE) {
                saveName = it
                true
            }
            saveName =
                DateUtilSI.convertMsToDate(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss_SSS") +
                        "." + FileType.png
        }
        setTitleText(saveName)
    }

    // --------------------- STARTOBSERVE-----------------------------
    override fun startObserve() {
        // Watermarked preview lists. Each result closes the progress dialog, even a null one. Only
        // a non-null list replaces the adapter contents, after the tool index is copied into the
        // adapter.
        mViewModel.data_imgs_pdf_mark.observe(this) {
            dismissProgressDialog()
            it?.let {
                mAdapter.index = index
                mAdapter.setList(it)
                mAdapter.notifyDataSetChanged()
            }
        }


        mViewModel.data_imgs_word_mark.observe(this) {
            dismissProgressDialog()
            it?.let {
                mAdapter.index = index
                mAdapter.setList(it)
                mAdapter.notifyDataSetChanged()
            }
        }

        // Only the value 1000 continues; null or any other value just closes the dialog. On 1000,
        // the group's watermarked cache file is read by readFileByBytesTwo, and its result goes to
        // pdftoimg or wordtoimg with true as the second argument. The progress dialog stays open
        // in that case.
        mViewModel.data_pdfaddwatermark.observe(this) {
            if (it == null || it != 1000) {
                dismissProgressDialog()
            } else {
                if (index == FileIndex.pdfmerge
                    || index == FileIndex.pdfsplit
                    || index == FileIndex.pdftoword
                    || index == FileIndex.exceltopdf
                    || index == FileIndex.ppttopdf
                    || index == FileIndex.wordtopdf
                    || index == FileIndex.pngtopdf
                ) {
                    // Both groups read a fixed FileContans name from cacheDir. downloadFile copies
                    // these same names when showWaterMark is set.
                    val file = File(cacheDir, FileContans.pngtopdfmark)
                    readFileByBytesTwo(
                        file.absolutePath
                    ) {
                        val requestSI = PdfToImgRequestSI(it)
                        mViewModel.pdftoimg(requestSI, true)
                    }
                } else if (index == FileIndex.pngtoword) {
                    val file = File(cacheDir, FileContans.pngtowordmark)
                    readFileByBytesTwo(
                        file.absolutePath
                    ) {
                        val requestSI = WordToImgRequestSI(it)
                        mViewModel.wordtoimg(requestSI, true)
                    }
                }
            }
        }

        // Same branches as the data_pdfaddwatermark observer, so either watermark result leads to
        // the same cache file and request for a given tool.
        mViewModel.data_wordaddwatermark.observe(this) {
            if (it == null || it != 1000) {
                dismissProgressDialog()
            } else {
                if (index == FileIndex.pdfmerge
                    || index == FileIndex.pdfsplit
                    || index == FileIndex.pdftoword
                    || index == FileIndex.exceltopdf
                    || index == FileIndex.ppttopdf
                    || index == FileIndex.wordtopdf
                    || index == FileIndex.pngtopdf
                ) {
                    val file = File(cacheDir, FileContans.pngtopdfmark)
                    readFileByBytesTwo(
                        file.absolutePath
                    ) {
                        val requestSI = PdfToImgRequestSI(it)
                        mViewModel.pdftoimg(requestSI, true)
                    }
                } else if (index == FileIndex.pngtoword) {
                    val file = File(cacheDir, FileContans.pngtowordmark)
                    readFileByBytesTwo(
                        file.absolutePath
                    ) {
                        val requestSI = WordToImgRequestSI(it)
                        mViewModel.wordtoimg(requestSI, true)
                    }
                }
            }
        }

        // Results of the uploads started in initData. Besides filling the previews from images,
        // the stored value supplies the fileId that downloadFile later fetches.
        mViewModel.multiimgtopdfimgData.observe(this) {
            dismissProgressDialog()
            it?.let {
                mAdapter.index = index
                mAdapter.data = it.images
                mAdapter.notifyDataSetChanged()
            }
        }

        mViewModel.multiimgtowordimgData.observe(this) {
            dismissProgressDialog()
            it?.let {
                mAdapter.index = index
                mAdapter.data = it.images
                mAdapter.notifyDataSetChanged()
            }
        }


        // Result of filegetbyid. The dialog is closed first in both cases. A non-null path is
        // handed to call inside the view model's launchUI with an empty second argument; null
        // shows a save-failed toast.
        mViewModel.data_filegetbyid.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                mViewModel.launchUI {
                    call(
                        it,
                        ""
                    )
                }
            } else {
                ToastUtil.showToast("文件保存失败")
            }
        }

    }

    /**
     * Shared final step for every save route, copyFile and filegetbyid alike. It stores the path
     * in savePaths[0] and builds a FileBean from the file's modified time, extension, name and
     * length, with imgList's first path as prevPath. It inserts the bean through File2Dao in the
     * caller's coroutine context. Only then does it switch to Main to broadcast updateFileList,
     * refresh the album, close the dialog and open FileSaveDialog.
     */
    private val call: suspend (String, String) -> Unit = { path, saveurl ->
        savePaths[0] = path
        val filepath = File(path)
        val fileBean = FileBean(
            time = filepath.lastModified(),
            type = getFileType(filepath.extension),
            path = path,
            prevPath = imgList[0],
            name = filepath.nameWithoutExtension,
            size = filepath.length(),
            file_index = index
        )
        val file2Dao = AppDatabase.getInstance().File2Dao()
        file2Dao.insertFile(fileBean)

        withContext(Dispatchers.Main) {
            EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
            notifyAlbumRefresh(this@ResultActivity, path)
            dismissProgressDialog()
            FileSaveDialog(
                this@ResultActivity,
                getFileType(filepath.extension),
                filepath.name,
                if (cameraType != -1) if (cameraType == 2) PhotoAlbumActivity::class.java else CameraNew2Activity::class.java else FileChooseActivity::class.java
            ) {
                // The share action reads savePaths[0] through the lambda, so it shares whatever
                // path that slot holds when the share is triggered.
                setBottomSingleFileShare(FileShareType.FILE, {
                    savePaths[0]
                }) {

                }
            }.show()
        }

    }


    /**
     * Sets the title, attaches the adapter and its spacing, then either starts an upload or shows
     * imgList, depending on index.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        super.initData()
        initTitle()
        findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
        findViewById<RecyclerView>(R.id.rv).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds 2dp below every row except the last, so spacing sits only between items;
                // the check uses the adapter position of each view.
                if (parent.getChildAdapterPosition(view) != mAdapter.itemCount - 1) {
                    outRect.bottom = 2.dp()
                }
            }
        })
        // Image-to-PDF: the previews wait for the server result in multiimgtopdfimgData rather
        // than showing imgList. The progress dialog is given mViewModel.call.
        if (index == FileIndex.pngtopdf) {
            showProgressDialog(com.meishu.sdk.R.string.loading, call = mViewModel.call)
            lifecycleScope.launch(Dispatchers.IO) {
                // runBlocking runs inside the IO coroutine, and each async is awaited before the
                // next starts. Files are therefore read one at a time, and data keeps imgList's
                // order.
                runBlocking {
                    val data = ArrayList<String>()
                    for (it in imgList) {
                        data.add(
                            async(Dispatchers.IO) {
                                // Bytes are Base64-encoded twice with NO_WRAP, so the text sent is
                                // Base64 of Base64: 3 file bytes become 4 characters, which become
                                // 8.
                                String(
                                    Base64.encode(
                                        Base64.encode(
                                            FileUtilSup.readFileByBytes(
                                                it
                                            ), Base64.NO_WRAP
                                        ), Base64.NO_WRAP
                                    )
                                )
                            }.await()
                        )
                    }
                    val request = MultiimgtopdfRequestSI(
                        imgBase64List = data
                    )
                    mViewModel.multiimgtopdfimg(request)
                }
            }
        } else if (index == FileIndex.pngtoword) {
            // Same upload as for pngtopdf, reusing MultiimgtopdfRequestSI, but sent through
            // multiimgtowordimg; the observed result is multiimgtowordimgData.
            showProgressDialog(com.meishu.sdk.R.string.loading, call = mViewModel.call)
            lifecycleScope.launch(Dispatchers.IO) {
                runBlocking {
                    val data = ArrayList<String>()
                    for (it in imgList) {
                        data.add(
                            async(Dispatchers.IO) {
                                String(
                                    Base64.encode(
                                        Base64.encode(
                                            FileUtilSup.readFileByBytes(
                                                it
                                            ), Base64.NO_WRAP
                                        ), Base64.NO_WRAP
                                    )
                                )
                            }.await()
                        )
                    }
                    val request = MultiimgtopdfRequestSI(
                        imgBase64List = data
                    )
                    mViewModel.multiimgtowordimg(request)
                }
            }
        } else {
            // Every other tool previews the incoming image paths directly.
            mAdapter.data = imgList
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Saves once per screen: when savePaths already holds anything, it only reports that the file
     * is saved. Otherwise the saving dialog opens, and the ad loader's callback picks the source
     * for the tool index.
     */
    override fun downloadFile() {
        super.downloadFile()
        if (savePaths.isNotEmpty()) {
            ToastUtil.showToast("文件已保存")
            return
        }
        showProgressDialog(R.string.saving)

        loadAdvertisement2(this) {
            // Each copy branch copies a named cache file to saveName and passes call as the
            // completion step. With showWaterMark set, PDF outputs use pngtopdfmark and
            // PDF-to-Word uses pngtowordmark.
            if (index == FileIndex.pdfmerge) {
                copyFile(
                    if (showWaterMark) FileContans.pngtopdfmark else FileContans.pdfmerge,
                    saveName,
                    call
                )
            } else if (index == FileIndex.pdfsplit) {
                copyFile(
                    if (showWaterMark) FileContans.pngtopdfmark else FileContans.pdfsplit,
                    saveName,
                    call
                )
            } else if (index == FileIndex.pdfdecryption) {
                // Decryption, Excel, PPT and long-image outputs have no watermarked variant; they
                // copy the same file whatever showWaterMark holds.
                copyFile(FileContans.pdfdecryption, saveName, call)
            } else if (index == FileIndex.pdftoword) {
                copyFile(
                    if (showWaterMark) FileContans.pngtowordmark else FileContans.pdftoword,
                    saveName,
                    call
                )
            } else if (index == FileIndex.pdftoexcel) {
                copyFile(FileContans.pdftoexcel, saveName, call)
            } else if (index == FileIndex.pdftoppt) {
                copyFile(FileContans.pdftoppt, saveName, call)
            } else if (index == FileIndex.exceltopdf) {
                copyFile(
                    if (showWaterMark) FileContans.pngtopdfmark else FileContans.exceltopdf,
                    saveName,
                    call
                )
            } else if (index == FileIndex.ppttopdf) {
                copyFile(
                    if (showWaterMark) FileContans.pngtopdfmark else FileContans.ppttopdf,
                    saveName,
                    call
                )
            } else if (index == FileIndex.wordtopdf) {
                copyFile(
                    if (showWaterMark) FileContans.pngtopdfmark else FileContans.wordtopdf,
                    saveName,
                    call
                )
            } else if (index == FileIndex.pngtopdf) {
                // pngtopdf and pngtoword have no local file. They fetch by the fileId of the
                // earlier result; if that result has not arrived, nothing is requested and the
                // dialog is closed.
                mViewModel.multiimgtopdfimgData.value?.let {
                    mViewModel.filegetbyid(
                        it.fileId,
                        FileType.pdf,
                        saveName
                    )
                } ?: dismissProgressDialog()
            } else if (index == FileIndex.pngtoexcel) {
                copyFile(FileContans.pngtoexcel, saveName, call)
            } else if (index == FileIndex.pngtoword) {
                mViewModel.multiimgtowordimgData.value?.let {
                    mViewModel.filegetbyid(
                        it.fileId,
                        FileType.word,
                        saveName
                    )
                } ?: dismissProgressDialog()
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

    /**
     * Built on first access with the value index has at that moment; the observers reassign
     * mAdapter.index before showing server results.
     */
    val mAdapter: PhotoPathComplateAdapter by lazy {
        PhotoPathComplateAdapter(this, index)
    }


}
