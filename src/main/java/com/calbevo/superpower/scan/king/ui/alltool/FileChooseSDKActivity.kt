/*
 * Shows the files under a directory passed in the intent, optionally limited to one file-type
 * code, and lets the user pick one file to act on or several to merge. initView reads the intent
 * extras and wires the merge button, and initData asks for storage permission and attaches the
 * list adapter. storagePermission shows a progress dialog and runs scanFile on the IO dispatcher;
 * scanFile walks the directory through appPath into filePaths, then on the main thread hands that
 * list to the adapter and switches between the empty view and the list. Row clicks enforce the PDF
 * encryption rule for the current mode, then either open the next screen or toggle a row for
 * merging. chooseNum and upfileChoosePaths together drive the merge button's label and enabled
 * state.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import com.calbevo.superpower.scan.king.ext.loadAdBanner
import android.annotation.SuppressLint
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.adapter.FileADListAdapter
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.ui.base.BaseFileVMActivitySI
import com.calbevo.superpower.scan.king.util.PdfComm
import com.calbevo.superpower.scan.king.util.StatusBarUtilSI
import com.calbevo.superpower.scan.king.util.getWxOutputDirectory
import com.calbevo.superpower.scan.king.vm.CameraViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File

import org.koin.androidx.viewmodel.ext.android.getViewModel

import common.util.ui.toast.ToastUtil

class FileChooseSDKActivity : BaseFileVMActivitySI<CameraViewModel>() {
    /**
     * Created on first access and reads isMultiple only at that moment, so it must first be
     * touched after initView has copied isMultiple from the intent; a later change to isMultiple
     * does not reach the adapter.
     */
    private val mAdapter by lazy {
        FileADListAdapter(this, false, isMultiple)
    }

    /**
     * Number of rows in this list currently toggled on in multiple mode; incremented and
     * decremented by the row click handler and never reset here.
     */
    var chooseNum: Int = 0
    var isMultiple: Boolean = false
    /**
     * Operation code from the intent, -1 when absent; compared with FileIndex values to choose the
     * encryption rule and the target screen, and forwarded unchanged as the "index" extra.
     */
    var index: Int = -1
    /**
     * File-type code used to filter the scan; -1 keeps every file, any other value keeps only
     * files whose getFileType(extension) equals it.
     */
    var mimeType: Int = -1
    /**
     * Root directory for the recursive scan, taken from the required "filePath" extra.
     */
    var filePath: String = ""
    /**
     * Paths chosen before this screen opened; they count toward the merge total and are appended
     * after the paths picked here when merging.
     */
    var upfileChoosePaths: Array<out String> = arrayOf()
    /**
     * Starts the scan once storage access is available; the progress dialog stays up until
     * scanFile dismisses it on the main thread.
     */
    override fun storagePermission() {
        showProgressDialog(R.string.loading)
        // Directory walking and File.length/lastModified calls touch the disk, so they run off the
        // main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            scanFile()
        }
    }

    /**
     * 遍历文件夹获取所有下属文件
     */
    private fun appPath(path: String) {
        // listFiles returns null when the path is not a directory or cannot be read; the null
        // check turns that into an empty result instead of an exception.
        val files: Array<out File>? = File(path).listFiles()
        if (files != null) {
            for (file in files) {
                // Subdirectories are scanned depth-first before the remaining siblings, so rows
                // appear in the order listFiles yields them at each level.
                if (file.isDirectory) {
                    //如果是文件夹，再递归去扫描
                    appPath(file.absolutePath)
                } else {
                    // Example: with mimeType 2, a file whose extension maps to 2 is kept and every
                    // other file is skipped; with -1 this check is bypassed entirely.
                    if (mimeType != -1) {
                        if (mimeType != getFileType(file.extension)) continue
                    }
                    // Each entry records the absolute path, type code, name without extension,
                    // size in bytes and modification time read from the file at scan time.
                    filePaths.add(
                        FileBean(
                            path = file.absolutePath,
                            type = getFileType(file.extension),
                            name = file.nameWithoutExtension,
                            size = file.length(),
                            time = file.lastModified(),
                        )
                    )
                }
            }
        }
    }

    /**
     * 查找所有的Excel文件
     */
    @SuppressLint("Range")
    private suspend fun findAllExcels() {
        val excelUri = MediaStore.Files.getContentUri("external")
        val excelUri1 = MediaStore.Files.getContentUri("internal")

// 定义要查询的列
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,  // 文件路径
            MediaStore.Files.FileColumns.MIME_TYPE // 文件类型
        )
        val selection = "( " + MediaStore.Files.FileColumns.MIME_TYPE + " =? OR " + MediaStore.Files.FileColumns.MIME_TYPE +
                " =? )"
// 定义查询的条件
        val selectionArgs = arrayOf(
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        )
        val cursor: Cursor? = contentResolver.query(excelUri, projection, selection, selectionArgs, null)
        val cursor1: Cursor? = contentResolver.query(excelUri1, projection, selection, selectionArgs, null)
        cursor?.use {
            while (it.moveToNext()) {
                val excelPath = it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                val files = File(excelPath)
                filePaths.add(
                    FileBean(
                        path = files.absolutePath,
                        type = getFileType(files.extension),
                        name = files.nameWithoutExtension,
                        size = files.length(),
                        time = files.lastModified(),
                    )
                )
            }
        }
        cursor1?.use {
            while (it.moveToNext()) {
                val excelPath = it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                val files = File(excelPath)
                filePaths.add(
                    FileBean(
                        path = files.absolutePath,
                        type = getFileType(files.extension),
                        name = files.nameWithoutExtension,
                        size = files.length(),
                        time = files.lastModified(),
                    )
                )
            }
        }
    }

    /**
     * 查找所有的PDF文件
     */
    @SuppressLint("Range")
    private suspend fun findAllPDFs() {
        val externalUri = MediaStore.Files.getContentUri("external")
        val internalUri = MediaStore.Files.getContentUri("internal")

// 定义要查询的列
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,  // 文件路径
            MediaStore.Files.FileColumns.MIME_TYPE // 文件类型
        )
        val selection = MediaStore.Files.FileColumns.MIME_TYPE + " =? "
// 定义查询的条件
        val selectionArgs = arrayOf("application/pdf")
        val cursor: Cursor? = contentResolver.query(externalUri, projection, selection, selectionArgs, null)
        val cursor1: Cursor? = contentResolver.query(internalUri, projection, selection, selectionArgs, null)
        cursor?.use {
            while (it.moveToNext()) {
                val pdfPath = it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                val files = File(pdfPath)
                filePaths.add(
                    FileBean(
                        path = files.absolutePath,
                        type = getFileType(files.extension),
                        name = files.nameWithoutExtension,
                        size = files.length(),
                        time = files.lastModified(),
                    )
                )
            }
        }
        cursor1?.use {
            while (it.moveToNext()) {
                val pdfPath = it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                val files = File(pdfPath)
                filePaths.add(
                    FileBean(
                        path = files.absolutePath,
                        type = getFileType(files.extension),
                        name = files.nameWithoutExtension,
                        size = files.length(),
                        time = files.lastModified(),
                    )
                )
            }
        }
    }

    /**
     * 查找所有的PPT文件
     */
    @SuppressLint("Range")
    private suspend fun findAllPPTs() {
        val pptUri = MediaStore.Files.getContentUri("external")
        val pptUri1 = MediaStore.Files.getContentUri("internal")
// 定义要查询的列
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,  // 文件路径
            MediaStore.Files.FileColumns.MIME_TYPE // 文件类型
        )
        val selection = "( " + MediaStore.Files.FileColumns.MIME_TYPE + " =? OR " + MediaStore.Files.FileColumns.MIME_TYPE +
                " =? )"
// 定义查询的条件
        val selectionArgs = arrayOf(
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation"
        )
        val cursor: Cursor? = contentResolver.query(pptUri, projection, selection, selectionArgs, null)
        val cursor1: Cursor? = contentResolver.query(pptUri1, projection, selection, selectionArgs, null)
        cursor?.use {
            while (it.moveToNext()) {
                val pptPath = it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                val files = File(pptPath)
                filePaths.add(
                    FileBean(
                        path = files.absolutePath,
                        type = getFileType(files.extension),
                        name = files.nameWithoutExtension,
                        size = files.length(),
                        time = files.lastModified(),
                    )
                )
            }
        }
        cursor1?.use {
            while (it.moveToNext()) {
                val pptPath = it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                val files = File(pptPath)
                filePaths.add(
                    FileBean(
                        path = files.absolutePath,
                        type = getFileType(files.extension),
                        name = files.nameWithoutExtension,
                        size = files.length(),
                        time = files.lastModified(),
                    )
                )
            }
        }
    }

    /**
     * 查找所有的Word文件
     */
    @SuppressLint("Range")
    private suspend fun findAllWords() {
        val wordUri = MediaStore.Files.getContentUri("external")
        val wordUri1 = MediaStore.Files.getContentUri("internal")

// 定义要查询的列
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA,  // 文件路径
            MediaStore.Files.FileColumns.MIME_TYPE // 文件类型
        )
        val selection = MediaStore.Files.FileColumns.MIME_TYPE + " =? OR " + MediaStore.Files.FileColumns.MIME_TYPE +
                " =? "
// 定义查询的条件
        val selectionArgs = arrayOf(
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        )
        val cursor: Cursor? = contentResolver.query(wordUri, projection, selection, selectionArgs, null)
        val cursor1: Cursor? = contentResolver.query(wordUri1, projection, selection, selectionArgs, null)
        cursor?.use {
            while (it.moveToNext()) {
                // 在这里处理查询结果，获取文件路径或其他信息
                val wordPath = it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                val files = File(wordPath)
                filePaths.add(
                    FileBean(
                        path = files.absolutePath,
                        type = getFileType(files.extension),
                        name = files.nameWithoutExtension,
                        size = files.length(),
                        time = files.lastModified(),
                    )
                )
            }
        }
        cursor1?.use {
            while (it.moveToNext()) {
                val wordPath = it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                val files = File(wordPath)
                filePaths.add(
                    FileBean(
                        path = files.absolutePath,
                        type = getFileType(files.extension),
                        name = files.nameWithoutExtension,
                        size = files.length(),
                        time = files.lastModified(),
                    )
                )
            }
        }
    }

    /**
     * The same list object becomes the adapter's data in scanFile, so adding to it afterwards
     * changes what the adapter holds.
     */
    private val filePaths = arrayListOf<FileBean>()
    @SuppressLint("NotifyDataSetChanged")
    private suspend fun scanFile() {
        // Runs on the caller's dispatcher, which is IO when started from storagePermission, and
        // fills filePaths before any view is touched.
        appPath(filePath)
        // Views, the adapter and the dialog may only be changed on the main thread, so the UI
        // update happens here after the scan has finished.
        withContext(Dispatchers.Main) {
            mAdapter.data = filePaths
            // When nothing was found, for example an empty or unreadable directory or a filter
            // that matches nothing, the empty-state layout is shown and the list hidden; otherwise
            // the reverse.
            findViewById<LinearLayout>(R.id.ll_nodata).visibility = if (filePaths.isEmpty()) View.VISIBLE else View.GONE
            findViewById<RecyclerView>(R.id.rv).visibility = if (filePaths.isEmpty()) View.GONE else View.VISIBLE
            dismissProgressDialog()
            // Refreshes every row after the data and visibility have been set, so the list draws
            // the complete scan result at once.
            mAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // Only requests access; the scan itself begins in storagePermission, not here.
        checkStoragePermission()
        findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
        // Handles taps on a row's child view; only a tap whose view id is R.id.root does anything.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = mAdapter.data
            val bean = data!![position]
            when(view.id) {
                R.id.root -> {
                    //加密和解密 根据pdf是否有密码判断
                    if (index == FileIndex.pdfdecryption) {
                        if (bean.type == FileTypeIndex.pdf) {
                            val encrypted = PdfComm.isPdfEncrypted(bean.path)
                            if (!encrypted) {
                                ToastUtil.show("请选择加密文件")
                                return@setOnItemChildClickListener
                            }
                        }
                    } else {
                        // Every other mode rejects encrypted PDFs, so encryption, merging and the
                        // other operations receive only unencrypted PDFs; non-PDF rows again pass
                        // through.
                        if (bean.type == FileTypeIndex.pdf) {
                            val encrypted = PdfComm.isPdfEncrypted(bean.path)
                            if (encrypted) {
                                ToastUtil.show("请选择未加密文件")
                                return@setOnItemChildClickListener
                            }
                        }
                    }
                    // Multiple mode toggles the row's flag instead of leaving the screen, keeping
                    // chooseNum equal to the number of flagged rows.
                    if (isMultiple) {
                        bean.isMultiple = !bean.isMultiple
                        if (bean.isMultiple) {
                            chooseNum++
                        } else {
                            chooseNum--
                        }
                        // The label shows the combined count; for example, with one earlier path
                        // and two rows flagged here it reads 开始合并(3), and with none at all the
                        // count is omitted.
                        findViewById<TextView>(R.id.tv_multiple_choose).text = if (chooseNum + upfileChoosePaths.size == 0) {
                            "开始合并"
                        } else {
                            "开始合并(${chooseNum + upfileChoosePaths.size})"
                        }
                        // Merging needs at least two files in total: one earlier path plus one row
                        // flagged here enables the button, while a single file keeps it disabled.
                        findViewById<TextView>(R.id.tv_multiple_choose).isEnabled = chooseNum + upfileChoosePaths.size > 1
                        // Full refresh so the toggled row redraws its selection state.
                        mAdapter.notifyDataSetChanged()
                    } else {
                        // Single mode goes straight to the next screen: encryption and decryption
                        // open PdfprocessActivity with the path as "data", and any other index
                        // opens Result2Activity.
                        if (index == FileIndex.pdfencryption || index == FileIndex.pdfdecryption) {
                            val intent = Intent(this@FileChooseSDKActivity, PdfprocessActivity::class.java)
                            intent.putExtra("data", bean.path)
                            intent.putExtra("index", index)
                            startActivity(intent)
                        } else {
                            val intent = Intent(this@FileChooseSDKActivity, Result2Activity::class.java)
                            // Wrapped in a one-element array so Result2Activity receives the same
                            // "fileChoosePaths" extra shape as the merge button sends.
                            intent.putExtra("fileChoosePaths", arrayOf(bean.path))
                            intent.putExtra("index", index)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        isForcefulRetreat = true
        StatusBarUtilSI.setMargin(this, findViewById(R.id.ll_top))
        // Everything read here must be in place before the adapter is created and the scan starts,
        // since mAdapter and appPath both depend on these values.
        index = intent.getIntExtra("index", -1)
        mimeType = intent.getIntExtra("mimeType", -1)
        // The "filePath" extra is required; without it the non-null assertion throws and the
        // activity fails to start.
        filePath = intent.getStringExtra("filePath")!!
        isMultiple = intent.getBooleanExtra("isMultiple", false)
        // Optional; a missing extra becomes an empty array, so the count arithmetic below never
        // sees null.
        upfileChoosePaths = intent.getStringArrayExtra("fileChoosePaths") ?: arrayOf()
        // The tip is shown only when the scanned directory is exactly the path returned by
        // getWxOutputDirectory.
        findViewById<TextView>(R.id.tv_wx_tip).visibility = if (filePath == getWxOutputDirectory()) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(R.id.fl_multiple_choose).visibility = if (isMultiple) View.VISIBLE else View.GONE
        // chooseNum is still 0 at this point, so the initial label and enabled state depend only
        // on how many paths were passed in.
        findViewById<TextView>(R.id.tv_multiple_choose).text = if (chooseNum + upfileChoosePaths.size == 0) "开始合并" else "开始合并(${chooseNum + upfileChoosePaths.size})"
        findViewById<TextView>(R.id.tv_multiple_choose).isEnabled = chooseNum + upfileChoosePaths.size > 1
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_multiple_choose).setOnClickListener {
            val arrayList = arrayListOf<String>()
            // Collects the flagged rows in adapter order; this assumes the adapter data has been
            // set, which scanFile does once the scan ends.
            mAdapter.data!!.filter { file -> file.isMultiple }.forEach { file ->
                arrayList.add(file.path)
            }
            val intent = Intent(this, Result2Activity::class.java)
            // Paths picked on this screen come first, followed by the earlier ones, and the
            // combined array goes out as "fileChoosePaths" together with the same index.
            intent.putExtra("fileChoosePaths", arrayList.toTypedArray() + upfileChoosePaths)
            intent.putExtra("index", index)
            startActivity(intent)
        }
        loadAdBanner(this, findViewById(R.id.fl_a_container), "4")
    }

    /**
     * Supplies the CameraViewModel instance through Koin's getViewModel for the base activity.
     */
    override fun initVM(): CameraViewModel = getViewModel()

    override fun setLayoutId(): Int = R.layout.activity_file_choose_sdk

    override fun startObserve() {
    }
}
