/*
 * Shows the results of converting a set of scanned images into Word pages, Excel pages, an
 * enhanced image or editable text, one tab for each, and saves the result the user picks. The view
 * model supplies the tab titles. Selecting a tab calls request, which either starts that tab's
 * work through the view model or shows a result it already has. The observers in startObserve
 * carry each chain forward and switch which of the four result views is visible. The chains run
 * from generated document to cached file to page previews, or from combined image to recognized
 * text. To save, downloadFile checks the tab's state and then writes or copies the file. The call
 * lambda then records the file in the database, posts a list update and opens the save dialog.
 * savePaths, keyed by tab, is shared by all of these steps.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import com.calbevo.superpower.scan.king.ext.loadAdvertisement2
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.adapter.PhotoPathComplateAdapter
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.bean.ImageCropEnhanceRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToDecumentRequestSI
import com.calbevo.superpower.scan.king.bean.ExcelToImgRequestSI
import com.calbevo.superpower.scan.king.bean.MessageWrapSI
import com.calbevo.superpower.scan.king.bean.MultiimgtopdfRequestSI
import com.calbevo.superpower.scan.king.bean.WordToImgRequestSI
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.dialog.FileSaveDialog
import com.calbevo.superpower.scan.king.ui.base.BaseFileVMActivitySI
import com.calbevo.superpower.scan.king.ui.base.FileShareType
import com.calbevo.superpower.scan.king.ui.base.notifyAlbumRefresh
import com.calbevo.superpower.scan.king.ui.camera.CameraNew2Activity
import com.calbevo.superpower.scan.king.util.DateUtilSI
import com.calbevo.superpower.scan.king.util.FileUtilSup
import com.calbevo.superpower.scan.king.util.getOutputDirectory
import com.calbevo.superpower.scan.king.vm.ResultScanFileViewModel
import com.umeng.analytics.MobclickAgent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import common.util.ui.toast.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ResultScanFileActivity : BaseFileVMActivitySI<ResultScanFileViewModel>() {
    // The views of activity_result_scan_file, by id
    private val rv get() = findViewById<RecyclerView>(R.id.rv)
    private val et_text get() = findViewById<EditText>(R.id.et_text)
    private val iv_img get() = findViewById<ImageView>(R.id.iv_img)
    private val tv_error get() = findViewById<TextView>(R.id.tv_error)
    private val tab_function get() = findViewById<TabLayout>(R.id.tab_function)
    /**
     * Image paths from the launching intent. Word and Excel send all of them, enhancement sends
     * only the first, and text recognition combines them.
     */
    var imgList: List<String> = mutableListOf()
    /**
     * Copied into each saved FileBean as file_index. It is -1 when the intent has no value.
     */
    var index = -1
    /**
     * Tab selected once the tabs are built. It defaults to 2, the enhanced-image tab.
     */
    var scanFileIndex = 2

    // Stores the saved file in the database, then shows the save dialog on the main thread
    @SuppressLint("SuspiciousIndentation")
    private val call: suspend (path: String, fileName: String) -> Unit = { path, fileName ->
        savePaths.put(tabPostion, path)
        val prevPath = when (tabPostion) {
            // totalDesc keeps the first preview page of that tab's own pages for Word and Excel
            // (none if they failed). For text it keeps the saved file itself, and for the enhanced
            // image it is left empty.
            0 -> mViewModel.data_imgs_word.value?.firstOrNull()
            1 -> mViewModel.data_imgs_excel.value?.firstOrNull()
            2 -> null
            3 -> path
            else -> null
        }
        val file = File(path)
        val fileBean = FileBean(
            type = getFileType(file.extension),
            path = path,
            name = file.nameWithoutExtension,
            size = file.length(),
            time = file.lastModified(),
            prevPath = prevPath,
            file_index = index
        )
        val fileDao = AppDatabase.getInstance().File2Dao()
        fileDao.insertFile(fileBean)
        withContext(Dispatchers.Main) {
            // Posted after the insert, so a subscriber that reloads the file list sees the new
            // row.
            EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
            notifyAlbumRefresh(path)
            dismissProgressDialog()
            FileSaveDialog(this@ResultScanFileActivity, getFileType(file.extension), file.name, CameraNew2Activity::class.java) {
                // The share type is an image only for the enhanced-image tab. The path is read
                // from savePaths when the share runs, not captured now.
                setBottomSingleFileShare(if (tabPostion == 2) FileShareType.IMAGE else FileShareType.FILE, { savePaths.get(tabPostion) }) {
                    MobclickAgent.onEvent(this@ResultScanFileActivity, "Scan-scan-f")
                }
            }.show()
        }
    }

    /**
     * Lazy, so one adapter is created on first use in initData and reused for both the Word and
     * Excel page lists.
     */
    private val mAdapter by lazy {
        PhotoPathComplateAdapter(this)
    }

    // 0: Word, 1: Excel, 2: enhanced image, 3: text
    var tabPostion = -1
    /**
     * Starts the work for one tab, or just shows its result if one exists. For Word and Excel, a
     * status of 1000 (the value every observer here treats as success) means the stored pages are
     * redisplayed. Any other value, including none yet, starts a new conversion.
     */
    fun request(index: Int) {
        when (index) {
            0 -> {
                MobclickAgent.onEvent(this, "Scan-scan-w")
                if (mViewModel.data_imgtoword.value != 1000) {
                    showProgressDialog(R.string.loading, false, mViewModel.call)
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Each async is awaited before the next one starts, so files are read one
                        // after another. resList therefore keeps the order of imgList: for two
                        // images it holds two strings in that order.
                        runBlocking {
                            val resList = mutableListOf<String>()
                            imgList.forEach {
                                val re = async(Dispatchers.IO) {
                                    val data = FileUtilSup.readFileByBytes(it)
                                    // The file bytes are Base64-encoded with NO_WRAP. That ASCII
                                    // output is encoded again the same way before becoming a UTF-8
                                    // string.
                                    String(Base64.encode(Base64.encode(data, Base64.NO_WRAP), Base64.NO_WRAP), Charsets.UTF_8)
                                }
                                resList.add(re.await())
                            }
                            // The progress dialog stays open through the whole chain. The
                            // data_imgtoword observer closes it on failure, or the data_imgs_word
                            // observer closes it when the pages arrive.
                            mViewModel.imgtoword(MultiimgtopdfRequestSI(resList))
                        }
                    }
                } else {
                    // Reuses the page previews from the earlier run instead of converting again.
                    mAdapter.setList(mViewModel.data_imgs_word.value!!)
                    mAdapter.notifyDataSetChanged()
                    resetView()
                    rv.visibility = View.VISIBLE
                }
            }
            1 -> {
                MobclickAgent.onEvent(this, "Scan-scan-e")
                if (mViewModel.data_imgtoexcel.value != 1000) {
                    showProgressDialog(R.string.loading, false, mViewModel.call)
                    lifecycleScope.launch(Dispatchers.IO) {
                        runBlocking {
                            val resList = mutableListOf<String>()
                            imgList.forEach {
                                val re = async(Dispatchers.IO) {
                                    val data = FileUtilSup.readFileByBytes(it)
                                    String(Base64.encode(Base64.encode(data, Base64.NO_WRAP), Base64.NO_WRAP), Charsets.UTF_8)
                                }
                                resList.add(re.await())
                            }
                            // Same chain as the Word branch, continued by the data_imgtoexcel and
                            // data_imgs_excel observers.
                            mViewModel.imgtoexcel(MultiimgtopdfRequestSI(resList))
                        }
                    }
                } else {
                    mAdapter.setList(mViewModel.data_imgs_excel.value!!)
                    mAdapter.notifyDataSetChanged()
                    resetView()
                    rv.visibility = View.VISIBLE
                }
            }
            2 -> {
                MobclickAgent.onEvent(this, "Scan-scan-j")
                // Only the first image is enhanced, so imgList must hold at least one path here.
                // The second argument, 2, is passed through unchanged.
                if (mViewModel.doc_crop_enhance.value != 1000) {
                    showProgressDialog(R.string.loading, false, mViewModel.call)
                    readFileByBytesTwo(imgList[0]) {
                        mViewModel.image_crop_enhance(
                            ImageCropEnhanceRequestSI(it, 2)
                        )
                    }
                } else {
                    resetView()
                    iv_img.visibility = View.VISIBLE
                }
            }
            3 -> {
                MobclickAgent.onEvent(this, "Scan-scan-t")
                // Text has no status code. A null value means no recognition has succeeded yet, so
                // combining the images starts the chain that data_combineImages continues.
                if (mViewModel.textRecognitionData.value == null) {
                    showProgressDialog(R.string.loading, false, mViewModel.call)
                    mViewModel.combineImages(imgList)
                } else {
                    resetView()
                    et_text.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Hides all four result views. Callers then show the one that fits, so at most one is visible.
     */
    private fun resetView() {
        rv.visibility = View.GONE
        et_text.visibility = View.GONE
        iv_img.visibility = View.GONE
        tv_error.visibility = View.GONE
    }

    /**
     * The guards run in order: an already-saved tab stops first. Then the Word, Excel and enhanced
     * tabs stop unless their status is 1000. The text tab has no status check and saves whatever
     * the editor holds.
     */
    override fun downloadFile() {
        if (savePaths.get(tabPostion) != null) {
            ToastUtil.show("文件已保存")
            return
        }
        if (tabPostion == 0 && mViewModel.data_imgtoword.value != 1000) {
            ToastUtil.show("保存失败")
            return
        }
        if (tabPostion == 1 && mViewModel.data_imgtoexcel.value != 1000) {
            ToastUtil.show("保存失败")
            return
        }
        if (tabPostion == 2 && mViewModel.doc_crop_enhance.value != 1000) {
            ToastUtil.show("保存失败")
            return
        }
        showProgressDialog(R.string.file_saving)
        // The save itself runs in the callback given to loadAdvertisement2. The progress dialog
        // opened above is dismissed by call on the main thread.
        loadAdvertisement2(this) {
            when (tabPostion) {
                0 -> {
                    // The Word, Excel and enhanced results are the cache files named by
                    // FileContans. copyFile is given call, which finishes with the resulting path
                    // and file name.
                    copyFile(FileContans.pngtoword, null, call)
                }
                1 -> {
                    copyFile(FileContans.pngtoexcel, null, call)
                }
                2 -> {
                    copyFile(FileContans.pngjz, null, call)
                }
                3 -> {
                    val extName = FileType.txt
                    // The name is the prefix txt, a timestamp down to milliseconds with
                    // underscores between fields, and the txt extension. This gives each save its
                    // own file in the output directory.
                    val fileName = "txt" + DateUtilSI.convertMsToDate(
                        System.currentTimeMillis(),
                        "yyyy_MM_dd_HH_mm_ss_SSS"
                    ) + "." + extName
                    val path = "${getOutputDirectory()}/$fileName"
                    // The editor text is read at this point, so any later edits need another save.
                    writeToFile(path, et_text.text.toString()){
                        call(path, fileName)
                    }
                }
            }
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_result_scan_file
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setTitleText("文件扫描结果")
        // A missing extra falls back to an empty list. The cast assumes the serialized extra is a
        // list of strings.
        imgList = (intent.getSerializableExtra("imgList")?:ArrayList<String>()) as MutableList<String>
        index = intent.getIntExtra("index", -1)
        scanFileIndex = intent.getIntExtra("scanFileIndex", 2)
        setTitleBack {
            MobclickAgent.onEvent(this, "Scan-scan-fh")
            finish()
        }
        setBottomFileDownload {
            MobclickAgent.onEvent(this, "Scan-scan-b")
        }
    }

    override fun initData() {
        super.initData()
        rv.adapter = mAdapter
        // Asks the view model for the tab titles. startObserve builds the tabs once functions
        // delivers them.
        mViewModel.setTabFunction()
        et_text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Any change clears the saved path for the current tab, so edited text can be
                // saved again. This includes the setText done after recognition.
                savePaths[tabPostion] = null
            }
        })

    }

    override fun initVM(): ResultScanFileViewModel {
        return getViewModel<ResultScanFileViewModel>()
    }

    override fun startObserve() {
        // Tabs and the listener are added each time functions emits a non-null list.
        mViewModel.functions.observe(this) {
            it?.let { list ->
                list.forEach {
                    tab_function.addTab(tab_function.newTab().setText(it))
                }
                tab_function.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                    // TabLayout selects the first added tab before this listener exists, so
                    // selecting it again arrives here rather than in onTabSelected. Calling
                    // request here keeps a scanFileIndex of 0 working and lets a second tap retry
                    // a tab.
                    override fun onTabReselected(tab: TabLayout.Tab?) {
                        tabPostion = tab?.position ?: -1
                        request(tabPostion)
                    }

                    override fun onTabSelected(tab: TabLayout.Tab?) {
                        tabPostion = tab?.position ?: -1
                        request(tabPostion)
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                    }
                })
                // Posted, so the selection runs after this observer returns. An index beyond the
                // tab count gives null, and nothing is selected.
                tab_function.post {
                    tab_function.getTabAt(scanFileIndex)?.select()
                }
            }
        }
        mViewModel.data_imgtoword.observe(this) {
            if (it != 1000) {
                dismissProgressDialog()
                tv_error.setText("生成Word失败")
                resetView()
                tv_error.visibility = View.VISIBLE
            } else {
                // On success the generated document sits in the cache under FileContans.pngtoword.
                // Its bytes are sent on to be rendered as page images, which arrive through
                // data_imgs_word.
                val path = "${File(cacheDir, FileContans.pngtoword).absolutePath}"
                readFileByBytesTwo(path) {
                    mViewModel.wordtoimg(
                        WordToImgRequestSI(it)
                    )
                }
            }
        }
        mViewModel.data_imgtoexcel.observe(this) {
            if (it != 1000) {
                dismissProgressDialog()
                tv_error.setText("生成Excel失败")
                resetView()
                tv_error.visibility = View.VISIBLE
            } else {
                val path = "${File(cacheDir, FileContans.pngtoexcel).absolutePath}"
                readFileByBytesTwo(path) {
                    mViewModel.exceltoimg(
                        ExcelToImgRequestSI(it)
                    )
                }

            }
        }
        // A null list ends the Word chain with the error text. Otherwise the pages replace the
        // adapter's list.
        mViewModel.data_imgs_word.observe(this) {
            dismissProgressDialog()
            if (it == null) {
                tv_error.setText("生成Word失败")
                resetView()
                tv_error.visibility = View.VISIBLE
            } else {
                resetView()
                rv.visibility = View.VISIBLE
                mAdapter.setList(it)
                mAdapter.notifyDataSetChanged()
            }
        }
        // Mirrors the Word observer for the Excel pages.
        mViewModel.data_imgs_excel.observe(this) {
            dismissProgressDialog()
            if (it == null) {
                tv_error.setText("生成Excel失败")
                resetView()
                tv_error.visibility = View.VISIBLE
            } else {
                resetView()
                rv.visibility = View.VISIBLE
                mAdapter.setList(it)
                mAdapter.notifyDataSetChanged()
            }
        }
        mViewModel.doc_crop_enhance.observe(this) {
            dismissProgressDialog()
            if (it != 1000) {
                // On failure the original first image is loaded into iv_img, but resetView then
                // leaves only the error text visible.
                Glide.with(this).load(imgList[0]).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_img)
                tv_error.setText("图片矫正失败")
                resetView()
                tv_error.visibility = View.VISIBLE
            } else {
                val cacheFile = File(cacheDir, FileContans.pngjz)
                // Each run writes to the same cache file name, so skipping both caches forces the new result
                // to be read.
                Glide.with(this).load(cacheFile.absolutePath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_img)
                resetView()
                iv_img.visibility = View.VISIBLE
            }
        }
        mViewModel.textRecognitionData.observe(this) {
            dismissProgressDialog()
            // A null result shows the text failure and leaves et_text unchanged.
            if (it != null) {
                et_text.setText(it)
                resetView()
                et_text.visibility = View.VISIBLE
            } else {
                resetView()
                tv_error.setText("提取文字失败")
                tv_error.visibility = View.VISIBLE
            }
        }
        // Text recognition runs only after the images have been combined into one cached image. A
        // value other than 1000 closes the dialog and shows the text failure.
        mViewModel.data_combineImages.observe(this) {
            if (it == 1000) {
                // The combined image is read back from the cache name FileContans.txttolongpng,
                // and its bytes go to recognition. The dialog stays open until textRecognitionData
                // answers.
                val cacheFile = File(cacheDir, FileContans.txttolongpng)
                readFileByBytesTwo(cacheFile.absolutePath) {
                    mViewModel.text_recognition(ImgToDecumentRequestSI(it))
                }
            } else {
                dismissProgressDialog()
                resetView()
                tv_error.setText("提取文字失败")
                tv_error.visibility = View.VISIBLE
            }
        }
    }
}
