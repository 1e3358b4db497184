/*
 * Lets the user pick a document for a PDF or office conversion tool and hands its path to
 * PdfprocessActivity or Result2Activity along with the tool number from the "index" extra.
 * storagePermission clears the list and starts a MediaStore scan on the IO dispatcher for the MIME
 * group given by the "mimeType" extra. scanFile then sorts the results and shows them in a
 * searchable, sortable list. filePaths keeps the full scan result, while the adapter shows a
 * filtered or sorted view, and the fields search and field carry the current filter and sort key
 * between rebuilds. Files can also come from the system picker through onActivityResult, or from
 * fixed folders through FileChooseSDKActivity. An "updateFileList" EventBus message runs the scan
 * again.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import com.calbevo.superpower.scan.king.ext.loadAdBanner
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.bdd.mybddui.ui.view.MaxHeightFrameLayout
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.adapter.FileADListAdapter
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.bean.MessageWrapSI
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.ui.base.BaseFileVMActivitySI
import com.calbevo.superpower.scan.king.util.PdfComm
import com.calbevo.superpower.scan.king.util.SIFileUtils
import com.calbevo.superpower.scan.king.util.StatusBarUtilSI
import com.calbevo.superpower.scan.king.util.getQqOutputDirectory
import com.calbevo.superpower.scan.king.util.getWpsOutputDirectory
import com.calbevo.superpower.scan.king.util.getWxOutputDirectory
import com.calbevo.superpower.scan.king.vm.CameraViewModel
import com.jakewharton.rxbinding.widget.RxTextView
import com.umeng.analytics.MobclickAgent
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.act_sifile_choose.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import common.util.ui.toast.ToastUtil
import vendor.uri.core.file.UriFileUtil

class FileChooseActivity : BaseFileVMActivitySI<CameraViewModel>() {

    /**
     * Counts the beans whose isMultiple flag is set in multi-select mode. It drives the merge
     * button's label and enables the button only above 1, so merging needs at least two files.
     */
    var chooseNum = 0

    var isMultiple = false
    /**
     * Tool number read from the "index" extra, -1 when absent. It is compared against FileIndex
     * constants to choose the encryption checks and the target activity.
     */
    var index = -1
    /**
     * FileTypeIndex group read from the "mimeType" extra. scanFile uses it to pick the MediaStore
     * query; a value matching no branch leaves the list empty.
     */
    var mimeType = -1

    var isSingleLine: Boolean = true

    /**
     * Request code used by chooseFile2 and chooseFile. chooseFileResult2 ignores results under any
     * other code.
     */
    val FILE_PICKER_REQUEST_CODE = 989

    var filePath = SIFileUtils.getRootPath().absolutePath
    /**
     * Full, unfiltered scan result. storagePermission replaces it, and the find methods append to
     * it from the IO dispatcher; the search and sort code derive the shown list from it.
     */
    private var filePaths = mutableListOf<FileBean>()

    /**
     * Built on first access with the value isMultiple has at that moment. The adapter therefore
     * follows the "isMultiple" extra only if it is first touched after initView has read that
     * extra.
     */
    private val mAdapter by lazy { FileADListAdapter(this, false, isMultiple) }

    /**
     * Sort key set by the sort menu ("time", "type" or "name"). Any value other than "time" falls
     * to the name sort, so "type" also orders by name.
     */
    private var field = "time"

    /**
     * Latest search text, matched as a case-sensitive substring of each bean's name.
     */
    private var search = ""
    /**
     * RxTextView.textChanges emits the current text as soon as it is subscribed. This flag skips
     * that first emission, so the list is not filtered before it has been filled.
     */
    private var isFirstLoad = true
    override fun setLayoutId(): Int = R.layout.act_sifile_choose


    /**
     * Nothing is observed from the ViewModel; the data comes from direct MediaStore queries
     * instead.
     */
    override fun startObserve() {}

    override fun initData() {
        super.initData()
        checkStoragePermission()
        // A grid with one column, so the entries lay out as a vertical list.
        rv_document.layoutManager = GridLayoutManager(this, 1)
        rv_document.adapter = mAdapter

        // Only taps on the R.id.root child act. The file on disk is checked first, because
        // MediaStore and the database can still list files that have been deleted.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->

            val bean = mAdapter.data!![position]
            if (File(bean.path).exists()){
                when (view.id) {
                    R.id.root -> {

                        // Decryption accepts only encrypted PDFs, and every other tool accepts
                        // only unencrypted PDFs. Non-PDF types skip both checks.
                        if (index == FileIndex.pdfdecryption){
                            if ((bean.type == FileTypeIndex.pdf)&&(!PdfComm.isPdfEncrypted(bean.path))) {
                                ToastUtil.show("请选择加密文件")
                                return@setOnItemChildClickListener
                            }
                        }else{
                            if ((bean.type == FileTypeIndex.pdf)&&(PdfComm.isPdfEncrypted(bean.path))) {
                                ToastUtil.show("请选择未加密文件")
                                return@setOnItemChildClickListener
                            }
                        }
                        // Example: selecting three items gives chooseNum 3, the label "开始合并(3)"
                        // and an enabled button. Deselecting two of them drops the count to 1 and
                        // disables the button again.
                        if (isMultiple) {
                            bean.isMultiple = !bean.isMultiple
                            if (bean.isMultiple) {
                                chooseNum++
                            } else {
                                chooseNum--
                            }
                            if (chooseNum == 0) {
                                tv_multiple_choose.text = "开始合并"
                            }else{
                                tv_multiple_choose.text = "开始合并($chooseNum)"
                            }
                            tv_multiple_choose.isEnabled = chooseNum > 1
                            // Redraws every row so the toggled selection mark shows.
                            mAdapter.notifyDataSetChanged()
                        } else {

                            // Encryption and decryption send the single path under "data". Every
                            // other tool sends a one-element array under "fileChoosePaths", the
                            // same key the merge button uses.
                            if (index==FileIndex.pdfencryption||index == FileIndex.pdfdecryption){
                                val intent = Intent(this, PdfprocessActivity::class.java)
                                intent.putExtra("data", bean.path)
                                intent.putExtra("index",index)
                                startActivity(intent)
                            }else{
                                val intent = Intent(this, Result2Activity::class.java)
                                intent.putExtra("fileChoosePaths", arrayOf(bean.path))
                                intent.putExtra("index",index)
                                startActivity(intent)
                            }
                        }
                    }
                }
            }else{
                // The database row is deleted on the IO dispatcher. The toast and the
                // "updateFileList" post then run on Main, and onEvent turns that post into a full
                // rescan.
                lifecycleScope.launch(Dispatchers.IO){
                    AppDatabase.getInstance().File2Dao().deleteFileByPath(bean.path)
                    withContext(Dispatchers.Main){
                        ToastUtil.show("文件已不存在")
                        EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))

                    }
                }
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Registered here and unregistered in onDestroy, so onEvent receives events only while
        // this activity is alive.
        EventBus.getDefault().register(this)
        StatusBarUtilSI.setMargin(this, root.getChildAt(0))
        MobclickAgent.onEvent(this, "file-select-display")

        isForcefulRetreat = true
        index = intent.getIntExtra("index", -1)
        mimeType = intent.getIntExtra("mimeType", -1)
        isMultiple = intent.getBooleanExtra("isMultiple", false)
        // The merge bar is shown only in multi-select mode.
        fl_multiple_choose.visibility = if (!isMultiple) View.GONE else View.VISIBLE

        // Each folder button (this one and the two below it) passes the directory from
        // getWxOutputDirectory, getQqOutputDirectory or getWpsOutputDirectory to chooseFile.
        ll_wx_upload.setOnClickListener {
            MobclickAgent.onEvent(this, "file-wechat-select-display")
            chooseFile(getWxOutputDirectory())
        }

        ll_qq_upload.setOnClickListener {
            MobclickAgent.onEvent(this, "file-qq-select-display")
            chooseFile(getQqOutputDirectory())
        }

        // Opens the system document picker. For pdfmerge it first shows a tip on how to select
        // several files.
        ll_phone_upload.setOnClickListener {
            MobclickAgent.onEvent(this, "file-manger-select-display")
            if (index == FileIndex.pdfmerge) {
                ToastUtil.showTip("长按或点击文件图标多选文件")
            }
            chooseFile2()
        }

        ll_wps_upload.setOnClickListener {
            MobclickAgent.onEvent(this, "file-wps-select-display")
            chooseFile(getWpsOutputDirectory())
        }

        val fl_a_container = findViewById<MaxHeightFrameLayout>(R.id.fl_a_container)
        // Loads a banner ad into fl_a_container using the placement argument "4".
        loadAdBanner(this, fl_a_container,"4")

        // Collects the flagged beans from the adapter's current data in display order. Flagged
        // beans hidden by an active search are therefore not sent.
        tv_multiple_choose.setOnClickListener {
            val checkedDatas = mAdapter.data!!.filter {
                return@filter it.isMultiple
            }.map { it.path}.toTypedArray()

            val intent = Intent(this, Result2Activity::class.java)
            intent.putExtra("fileChoosePaths", checkedDatas)
            intent.putExtra("index",index)
            startActivity(intent)
        }


        // Waits 500 ms after the last keystroke before filtering. debounce emits on a background
        // scheduler, so the work is moved back to the UI thread. The search filters and sorts a
        // copy and leaves filePaths unchanged.
        RxTextView.textChanges(et_search)
            .debounce(500, TimeUnit.MILLISECONDS)
            .subscribe {
                runOnUiThread {
                    search = it.toString()
                    if (!isFirstLoad) {

                        val files = filePaths.filter { it.name.contains(search) }.toMutableList()
                        if (field == "time") {
                            if (files.size > 1) {
                                files.sortByDescending { it.time }
                            }
                        } else {
                            //name sort
                            if (files.size > 1) {
                                files.sortBy { it.name }
                            }
                        }
                        mAdapter.data = files
                        mAdapter.notifyDataSetChanged()
                    }
                    isFirstLoad = false
                }
            }



        // Opens the sort panel, which is tab 0 of showSortUI.
        cg_sort.setOnClickListener {
            showSortUI(0)
        }
        // Each of the three sort options sets field, highlights its own entry through
        // resetSortCheck(0, n) and re-sorts the list.
        tv_sort_time.setOnClickListener {
            field = "time"
            resetSortCheck(0, 0)
            sort()
        }
        tv_sort_type_l.setOnClickListener {
            field = "type"
            resetSortCheck(0, 1)
            sort()
        }
        tv_sort_name.setOnClickListener {
            field = "name"
            resetSortCheck(0, 2)
            sort()
        }

        // A tap on the backdrop closes the sort panel without changing the order.
        ll_bg.setOnClickListener {
            ll_sort.visibility = View.GONE
            ll_bg.visibility = View.GONE
        }

    }


    //展示排序view
    private fun showSortUI(index: Int) {
        // Hides the panel and greys the tab first, then shows it again for tab 0. Any other index
        // leaves the panel closed.
        ll_bg.visibility = View.VISIBLE
        ll_sort.visibility = View.GONE
        v_sort.visibility = View.INVISIBLE
        tv_sort.setTextColor(Color.parseColor("#87888C"))
        when (index) {
            0 -> {
                ll_sort.visibility = View.VISIBLE
                v_sort.visibility = View.VISIBLE
                tv_sort.setTextColor(Color.parseColor("#1C1D1E"))
            }
        }
    }

    //重置菜单样式
    private fun resetSortCheck(menuIndex: Int, subMenuIndex: Int) {
        // Greys all three options, then highlights the one chosen by subMenuIndex (0 time, 1 type,
        // 2 name). Menus other than 0 change nothing.
        when (menuIndex) {
            0 -> {
                tv_sort_time.setTextColor(Color.parseColor("#87888C"))
                tv_sort_type_l.setTextColor(Color.parseColor("#87888C"))
                tv_sort_name.setTextColor(Color.parseColor("#87888C"))
                when (subMenuIndex) {
                    0 -> {
                        tv_sort_time.setTextColor(Color.parseColor("#1C1D1E"))
                    }
                    1 -> {
                        tv_sort_type_l.setTextColor(Color.parseColor("#1C1D1E"))
                    }
                    2 -> {
                        tv_sort_name.setTextColor(Color.parseColor("#1C1D1E"))
                    }
                }
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun sort() {
        // Sorts filePaths itself, so later searches start from the new order. Time is newest first
        // and name is ascending.
        ll_bg.visibility = View.GONE
        ll_sort.visibility = View.GONE
        if (field == "time") {
            if (filePaths.size > 1) {
                filePaths.sortByDescending { it.time }
            }
        } else {
            //name sort
            if (filePaths.size > 1) {
                filePaths.sortBy { it.name }
            }
        }
        // The shown list keeps the current search applied, in the new order.
        mAdapter.data = filePaths.filter { it.name.contains(search) }.toMutableList()
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun storagePermission() {

        // A fresh list, so the rescan does not add entries next to the old ones.
        filePaths = ArrayList()
        // The fresh entries start unselected, so the merge count and its button start over too.
        chooseNum = 0
        tv_multiple_choose.text = "开始合并"
        tv_multiple_choose.isEnabled = false
        mAdapter.notifyDataSetChanged()
        // The dialog is dismissed in scanFile once the scan and the Main-thread update are done.
        showProgressDialog(R.string.loading)
        lifecycleScope.launch(Dispatchers.IO) {
            scanFile()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private suspend fun scanFile() {
        // Exactly one query runs, chosen by mimeType. An unmatched value appends nothing, so the
        // no-data view appears.
        when (mimeType) {
            FileTypeIndex.pdf -> findAllPDFs()
            FileTypeIndex.excel -> findAllExcels()
            FileTypeIndex.word -> findAllWords()
            FileTypeIndex.ppt -> findAllPPTs()
        }

        // The adapter and the empty-state views are updated on the main thread once the IO scan
        // ends. The list is sorted, then handed to the adapter, which draws it in the chosen order.
        withContext(Dispatchers.Main) {
            // The empty state and the list swap visibility based on whether the scan found
            // anything.
            ll_nodata.visibility = if (filePaths.isEmpty()) View.VISIBLE else View.GONE
            rv_document.visibility = if (filePaths.isEmpty()) View.GONE else View.VISIBLE
            dismissProgressDialog()
            if (field == "time") {
                if (filePaths.size > 1) {
                    filePaths.sortByDescending { it.time }
                }
            } else {
                //name sort
                if (filePaths.size > 1) {
                    filePaths.sortBy { it.name }
                }
            }
            // The adapter receives filePaths itself, without the search filter. A search typed
            // earlier applies again only on the next text change or sort.
            mAdapter.data = filePaths
        }
    }

    /**
     * Forwards the tool, MIME group, start folder and mode to FileChooseSDKActivity. In multi mode
     * it also sends the paths already flagged here, or null if the adapter has no data.
     */
    private fun chooseFile(filePath: String) {
        val intent = Intent(this, FileChooseSDKActivity::class.java)
        intent.putExtra("index",index)
        intent.putExtra("mimeType", mimeType)
        intent.putExtra("filePath", filePath)
        intent.putExtra("isMultiple", isMultiple)
        if (isMultiple){
            val checkedPaths = mAdapter.data?.filter {
                return@filter it.isMultiple
            }?.map { it.path}?.toTypedArray()
            intent.putExtra("fileChoosePaths", checkedPaths)
        }
        startActivity(intent)
    }

    private fun chooseFile2() {
        // Accepts any MIME type, so the type checks happen in chooseFileResult2 and handleFileUri.
        // Multiple selection is offered only for pdfmerge.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, index==FileIndex.pdfmerge)
        startActivityForResult(Intent.createChooser(intent, "Select Files"), FILE_PICKER_REQUEST_CODE)
    }



    @SuppressLint("Range")
    private suspend fun findAllPDFs() {
        // Queries the external and internal MediaStore volumes for files whose MIME type is
        // exactly "application/pdf" and reads their file paths from the DATA column.
        val externalUri = MediaStore.Files.getContentUri("external")
        val internalUri = MediaStore.Files.getContentUri("internal")
        // 查询所有PDF文件
        val externalCursor = contentResolver.query(
            externalUri,
            arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE),
            MediaStore.Files.FileColumns.MIME_TYPE + " =? ",
            arrayOf("application/pdf"),
            null
        )
        val internalCursor = contentResolver.query(
            internalUri,
            arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE),
            MediaStore.Files.FileColumns.MIME_TYPE + " =? ",
            arrayOf("application/pdf"),
            null
        )
        // 遍历所有找到的PDF文件
        externalCursor?.use {
            // Each row becomes a FileBean taken from the file on disk. If the file is missing,
            // File.length() and lastModified() return 0.
            while (it.moveToNext()) {
                val pdfPath = it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                val pdfFile = File(pdfPath)
                filePaths.add(
                    FileBean(
                        path = pdfFile.absolutePath,
                        type = getFileType(pdfFile.extension),
                        name = pdfFile.nameWithoutExtension,
                        size = pdfFile.length(),
                        time = pdfFile.lastModified()
                    )
                )
            }
        }
        internalCursor?.use {
            while (it.moveToNext()) {
                val pdfPath = it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                val pdfFile = File(pdfPath)
                filePaths.add(
                    FileBean(
                        path = pdfFile.absolutePath,
                        type = getFileType(pdfFile.extension),
                        name = pdfFile.nameWithoutExtension,
                        size = pdfFile.length(),
                        time = pdfFile.lastModified()
                    )
                )
            }
        }
    }
    @SuppressLint("Range")
    private suspend fun findAllWords() {
        // Same pattern as findAllPDFs, matching either the legacy .doc MIME type or the OOXML
        // .docx one.
        val externalUri = MediaStore.Files.getContentUri("external")
        val internalUri = MediaStore.Files.getContentUri("internal")
        // 查询所有word文件
        val externalCursor = contentResolver.query(
            externalUri,
            arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE),
            MediaStore.Files.FileColumns.MIME_TYPE + " =? OR "+MediaStore.Files.FileColumns.MIME_TYPE + " =? ",
            arrayOf("application/msword","application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
            null
        )
        val internalCursor = contentResolver.query(
            internalUri,
            arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE),
            MediaStore.Files.FileColumns.MIME_TYPE + " =? OR "+MediaStore.Files.FileColumns.MIME_TYPE + " =? ",
            arrayOf("application/msword","application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
            null
        )
        // 遍历所有找到的word文件
        externalCursor?.use {
            while (it.moveToNext()) {
                val path = it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                val file = File(path)
                filePaths.add(
                    FileBean(
                        path = file.absolutePath,
                        type = getFileType(file.extension),
                        name = file.nameWithoutExtension,
                        size = file.length(),
                        time = file.lastModified()
                    )
                )
            }
        }
        internalCursor?.use {
            while (it.moveToNext()) {
                val path = it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                val file = File(path)
                filePaths.add(
                    FileBean(
                        path = file.absolutePath,
                        type = getFileType(file.extension),
                        name = file.nameWithoutExtension,
                        size = file.length(),
                        time = file.lastModified()
                    )
                )
            }
        }
    }
    @SuppressLint("Range")
    private suspend fun findAllPPTs() {
        // Matches the .ppt and .pptx MIME types. The OR is wrapped in parentheses so it stays a
        // single condition.
        val externalUri = MediaStore.Files.getContentUri("external")
        val internalUri = MediaStore.Files.getContentUri("internal")
        // 查询所有ppt文件
        val externalCursor = contentResolver.query(
            externalUri,
            arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE),
            "( " + MediaStore.Files.FileColumns.MIME_TYPE + " =? OR "+MediaStore.Files.FileColumns.MIME_TYPE + " =? )",
            arrayOf("application/vnd.ms-powerpoint","application/vnd.openxmlformats-officedocument.presentationml.presentation"),
            null
        )
        val internalCursor = contentResolver.query(
            internalUri,
            arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE),
            "( " + MediaStore.Files.FileColumns.MIME_TYPE + " =? OR "+MediaStore.Files.FileColumns.MIME_TYPE + " =? )",
            arrayOf("application/vnd.ms-powerpoint","application/vnd.openxmlformats-officedocument.presentationml.presentation"),
            null
        )
        // 遍历所有找到的ppt文件
        externalCursor?.use {
            while (it.moveToNext()) {
                val path = it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                val file = File(path)
                filePaths.add(
                    FileBean(
                        path = file.absolutePath,
                        type = getFileType(file.extension),
                        name = file.nameWithoutExtension,
                        size = file.length(),
                        time = file.lastModified()
                    )
                )
            }
        }
        internalCursor?.use {
            while (it.moveToNext()) {
                val path = it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                val file = File(path)
                filePaths.add(
                    FileBean(
                        path = file.absolutePath,
                        type = getFileType(file.extension),
                        name = file.nameWithoutExtension,
                        size = file.length(),
                        time = file.lastModified()
                    )
                )
            }
        }
    }
    @SuppressLint("Range")
    private suspend fun findAllExcels() {
        // Matches the .xls and .xlsx MIME types, in the same two-volume pattern as the other
        // scans.
        val externalUri = MediaStore.Files.getContentUri("external")
        val internalUri = MediaStore.Files.getContentUri("internal")
        // 查询所有excel文件
        val externalCursor = contentResolver.query(
            externalUri,
            arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE),
            "( " + MediaStore.Files.FileColumns.MIME_TYPE + " =? OR "+MediaStore.Files.FileColumns.MIME_TYPE + " =? )",
            arrayOf("application/vnd.ms-excel","application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
            null
        )
        val internalCursor = contentResolver.query(
            internalUri,
            arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.MIME_TYPE),
            "( " + MediaStore.Files.FileColumns.MIME_TYPE + " =? OR "+MediaStore.Files.FileColumns.MIME_TYPE + " =? )",
            arrayOf("application/vnd.ms-excel","application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
            null
        )
        // 遍历所有找到的excel文件
        externalCursor?.use {
            while (it.moveToNext()) {
                val path = it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                val file = File(path)
                filePaths.add(
                    FileBean(
                        path = file.absolutePath,
                        type = getFileType(file.extension),
                        name = file.nameWithoutExtension,
                        size = file.length(),
                        time = file.lastModified()
                    )
                )
            }
        }
        internalCursor?.use {
            while (it.moveToNext()) {
                val path = it.getString(it.getColumnIndex(MediaStore.Files.FileColumns.DATA))
                val file = File(path)
                filePaths.add(
                    FileBean(
                        path = file.absolutePath,
                        type = getFileType(file.extension),
                        name = file.nameWithoutExtension,
                        size = file.length(),
                        time = file.lastModified()
                    )
                )
            }
        }
    }

    private fun chooseFile() {
        // Opens a folder-browsing picker rooted at the storage root, showing files only. Its
        // result would arrive under FILE_PICKER_REQUEST_CODE.
        vendor.picker.core.FilePicker().withActivity(this)
            .withHiddenFiles(false)
            .withMultiMode(isMultiple)
            .withStartPath(SIFileUtils.getRootPath().absolutePath)
            .withFilesOnly(true)
            .withFolderSelectable(false)
            .withRequestCode(FILE_PICKER_REQUEST_CODE)
            .start()

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is routed to chooseFileResult2, which handles the system picker's
        // Uris.
        chooseFileResult2(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread, so storagePermission can touch views and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageWrapSR: MessageWrapSI) {
        val message = messageWrapSR.message
        if (message == "updateFileList") {
            storagePermission()
        }
    }

    /**
     * Resolves CameraViewModel through Koin.
     */
    override fun initVM(): CameraViewModel = getViewModel<CameraViewModel>()
    /**
     * Reads a List<File> from the "result_files" extra, then applies the same tool rules as the
     * Uri path. A missing intent throws from requireNotNull.
     */
    private fun chooseFileResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            requireNotNull(data) { "data must not be null" }
            val files = data.getSerializableExtra("result_files") as List<File>
            when(index){
                FileIndex.pdfmerge->{
                    // Merging needs at least two files, all unencrypted. For example, two PDFs
                    // with one encrypted are rejected with a toast.
                    if (files.size<2){
                        ToastUtil.show("至少选择2个文件")
                    }else{
                        //判断pdf是否有加密
                        if (files.any {
                            PdfComm.isPdfEncrypted(it.absolutePath)
                        }) {
                            ToastUtil.show("请选择未加密文件")
                            return
                        }

                        val intent = Intent(this, Result2Activity::class.java)
                        intent.putExtra("fileChoosePaths", files.map { it.absolutePath }.toTypedArray())
                        intent.putExtra("index",index)
                        startActivity(intent)
                    }
                }
                else->{
                    if (files.isEmpty()){
                        ToastUtil.show("请选择文件")
                    }else{
                        // Outside merging only the first file is used, with the same encryption
                        // rule as the list taps.
                        val path = files.first().absolutePath
                        if (index == FileIndex.pdfdecryption){
                            if (!PdfComm.isPdfEncrypted(path)){
                                ToastUtil.show("请选择加密文件")
                                return
                            }
                        }else{
                            if (PdfComm.isPdfEncrypted(path)){
                                ToastUtil.show("请选择未加密文件")
                                return
                            }
                        }

                        if (index ==FileIndex.pdfencryption || index == FileIndex.pdfdecryption){
                            val intent = Intent(this, PdfprocessActivity::class.java)
                            intent.putExtra("data", path)
                            intent.putExtra("index",index)
                            startActivity(intent)
                        }else{
                            val intent = Intent(this, Result2Activity::class.java)
                            intent.putExtra("fileChoosePaths", arrayOf(path))
                            intent.putExtra("index",index)
                            startActivity(intent)
                        }
                    }
                }

            }
        }
    }

    /**
     * Turns the picked Uri into a file path. The type is taken from the resolver's MIME type
     * rather than the file name.
     */
    private fun handleFileUri(uri: Uri?) {
        uri?.let {
            val path = UriFileUtil.toFile(it).absolutePath
            val extension = getExtension(it)
            Log.d("bdd", "handleFileUri: path:$path,mime:$extension")
            //根据index选择文件
            if(index == FileIndex.pdfdecryption){
                // Decryption requires a PDF that is encrypted. Other tools reject a PDF only when
                // it is encrypted.
                if (extension != FileType.pdf)  {
                    ToastUtil.show("只能选择PDF文件")
                    return
                }
                if (!PdfComm.isPdfEncrypted(path)){
                    ToastUtil.show("请选择加密文件")
                    return
                }
            }else{
                if (extension == FileType.pdf){
                    if (PdfComm.isPdfEncrypted(path)){
                        ToastUtil.show("请选择未加密文件")
                        return
                    }
                }
            }
            // Encryption and decryption also require a PDF before opening PdfprocessActivity.
            if (index ==FileIndex.pdfencryption || index == FileIndex.pdfdecryption){
                if (extension != FileType.pdf){
                    ToastUtil.show("只能选择PDF文件")
                    return
                }
                val intent = Intent(this, PdfprocessActivity::class.java)
                intent.putExtra("data", path)
                intent.putExtra("index",index)
                startActivity(intent)
            }else{
                when (index) {
                    // Every tool here checks the type it expects. An index not listed passes any
                    // type on to Result2Activity.
                    FileIndex.pdfsplit, FileIndex.pdftoword, FileIndex.pdftoexcel, FileIndex.pdftopng, FileIndex.pdftolongpng, FileIndex.pdftotxt,FileIndex.pdftoppt->{
                        if (extension != FileType.pdf){
                            ToastUtil.show("只能选择PDF文件")
                            return
                        }
                    }
                    FileIndex.exceltopng,FileIndex.exceltolongpng,FileIndex.exceltopdf->{
                        // Both Excel extensions (FileType.excel and excel2) are accepted; the PPT
                        // and Word branches below follow the same pattern.
                        if (!(extension in arrayOf(FileType.excel,FileType.excel2))){
                            ToastUtil.show("只能选择Excel文件")
                            return
                        }
                    }
                    FileIndex.ppttopng,FileIndex.ppttolongpng,FileIndex.ppttopdf->{
                        if (!(extension in arrayOf(FileType.ppt,FileType.ppt2))){
                            ToastUtil.show("只能选择PPT文件")
                            return
                        }
                    }
                    FileIndex.wordtopng,FileIndex.wordtolongpng,FileIndex.wordtopdf->{
                        if (!(extension in arrayOf(FileType.word,FileType.word2))){
                            ToastUtil.show("只能选择Word文件")
                            return
                        }
                    }
                }
                val intent = Intent(this, Result2Activity::class.java)
                intent.putExtra("fileChoosePaths", arrayOf(path))
                intent.putExtra("index",index)
                startActivity(intent)
            }
        }
    }

    /**
     * Maps the Uri's MIME type to an extension. It returns "" when the Uri is null, the resolver
     * reports no type, or MimeTypeMap has no entry for it.
     */
    private fun getExtension(uri: Uri?): String {
        var extension = ""
        uri?.let {
            val mimeType = contentResolver.getType(it)
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)?:""
        }
        return extension
    }
    private fun chooseFileResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // With several files picked, ACTION_GET_CONTENT fills clipData instead of data. This
            // branch can be reached only when chooseFile2 allowed multiple selection, that is, for
            // pdfmerge.
            if (data.clipData != null) {
                // 用户选择了多个文件
                val clipData = data.clipData
                val count = clipData?.itemCount ?: 0
                val paths = ArrayList<String>()
                val types = ArrayList<String>()
                for (i in 0 until count) {
                    val uri = data.clipData!!.getItemAt(i).uri
                    // Each item is resolved to a path and an extension in the same order, so
                    // types[i] describes paths[i].
                    val path = UriFileUtil.toFile(uri!!).absolutePath
                    val extension = getExtension(uri)
                    paths.add(path)
                    types.add(extension)
                }
                //判断类型
                if (types.any{!(it == FileType.pdf)}){
                    ToastUtil.show("只能选择PDF文件")
                    return
                }
                //判断pdf是否有加密
                if (paths.any{
                        PdfComm.isPdfEncrypted(it)
                    }){
                    ToastUtil.show("请选择未加密文件")
                    return
                }
                val intent = Intent(this, Result2Activity::class.java)
                intent.putExtra("fileChoosePaths", paths.map { it }.toTypedArray())
                intent.putExtra("index",index)
                startActivity(intent)
            } else if (data.data != null) {
                // 用户只选择了一个文件
                val uri = data.data
                // A single pick for pdfmerge is refused, because merging needs at least two files.
                // Every other tool validates the one Uri in handleFileUri.
                if (index == FileIndex.pdfmerge){
                    ToastUtil.show("至少选择2个文件")
                }else{
                    handleFileUri(uri)
                }
            }
        }
    }

}
