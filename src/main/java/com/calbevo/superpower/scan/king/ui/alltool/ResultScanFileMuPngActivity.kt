/*
 * Shows the outcome of converting a list of scanned images into a PDF or a Word document and lets
 * the user save it. The image paths arrive in the launching intent. Selecting a tab calls request,
 * which uploads the images once per tab through the view model; the view model caches the result
 * in LiveData, and its observers fill the shared adapter. The watermark radio group flips a
 * per-tab flag in hashMark that decides both the preview and whether downloadFile fetches the
 * watermarked or the plain file id. The fetched path comes back through data_filegetbyid and is
 * handed to call, which records it in the database and offers sharing.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import com.calbevo.superpower.scan.king.ext.loadAdvertisement2
import com.calbevo.superpower.scan.king.ext.loadInter2
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Base64
import android.widget.RadioGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.adapter.PhotoPathComplateAdapter
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.bean.MessageWrapSI
import com.calbevo.superpower.scan.king.bean.MultiimgtopdfRequestSI
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.dialog.FileSaveDialog
import com.calbevo.superpower.scan.king.ui.base.BaseFileVMActivitySI
import com.calbevo.superpower.scan.king.ui.base.FileShareType
import com.calbevo.superpower.scan.king.ui.base.notifyAlbumRefresh
import com.calbevo.superpower.scan.king.ui.camera.CameraNew2Activity
import com.calbevo.superpower.scan.king.util.FileUtilSup
import com.calbevo.superpower.scan.king.vm.ResultScanFileViewModel
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel
import common.util.ui.toast.ToastUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/*
 生成 PDF ， Word
 */
class ResultScanFileMuPngActivity : BaseFileVMActivitySI<ResultScanFileViewModel>() {
    /**
     * Watermark flag per tab, keyed 0 for PDF and 1 for Word. Both start true, so previews and
     * downloads carry the watermark until the user picks hide for that tab. A lookup with
     * tabPostion still at -1 finds no key.
     */
    private val hashMark = hashMapOf(0 to true, 1 to true)
    /**
     * One adapter serves both tabs; each redraw swaps in the images of one result together with
     * that tab's watermark flag.
     */
    private val mAdapter by lazy { PhotoPathComplateAdapter(this, showWaterMark = true) }
    /**
     * Source image paths, replaced in initView from the intent; request encodes them in this
     * order.
     */
    var imgList: MutableList<String> = mutableListOf()
    /**
     * FileIndex value for the current tab, passed to the adapter and stored as file_index on saved
     * records.
     */
    var index = -1
    /**
     * Tab to select once the TabLayout is ready. initView overwrites the default 2 with the intent
     * value, which itself defaults to 0.
     */
    var scanFileIndex = 2
    /**
     * Currently selected tab, -1 until a tab listener fires; it keys both hashMark and savePaths.
     */
    var tabPostion = -1

    override fun initVM(): ResultScanFileViewModel {
        return getViewModel<ResultScanFileViewModel>()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_result_scan_file_mu_png
    }


    override fun initData() {
        super.initData()
        initTab()
        val rv = findViewById<RecyclerView>(R.id.rv)
        rv.adapter = mAdapter
    }

    /**
     * Fetches the finished file for the current tab once loadAdvertisement2 runs its callback,
     * choosing watermarkFileId or fileId from the tab's flag. Nothing is fetched while the tab's
     * conversion result is still null, or when tabPostion is neither 0 nor 1. The fetched path
     * arrives through the data_filegetbyid observer.
     */
    override fun downloadFile() {
        showProgressDialog(R.string.file_saving, false, mViewModel.call)
        loadAdvertisement2(this, {
            when (tabPostion) {
                0 -> {
                    mViewModel.multiimgtopdfimgData.value?.let {
                        if (hashMark[tabPostion]!!) {
                            mViewModel.filegetbyid(it.watermarkFileId, FileType.pdf)
                        } else {
                            mViewModel.filegetbyid(it.fileId, FileType.pdf)
                        }
                    }
                }
                1 -> {
                    mViewModel.multiimgtowordimgData.value?.let {
                        if (hashMark[tabPostion]!!) {
                            mViewModel.filegetbyid(it.watermarkFileId, FileType.word)
                        } else {
                            mViewModel.filegetbyid(it.fileId, FileType.word)
                        }
                    }
                }
            }

        })

    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setTitleText("文件扫描结果")
        // A missing extra becomes an empty list, so request then uploads no images.
        imgList = (intent.getSerializableExtra("imgList") ?: arrayListOf<String>()) as MutableList<String>
        scanFileIndex = intent.getIntExtra("scanFileIndex", 0)
        setTitleBack {
            MobclickAgent.onEvent(this, "Scan-scan-fh")
            finish()
        }
        // This callback only logs an analytics event.
        setBottomFileDownload {
            MobclickAgent.onEvent(this, "Scan-scan-b")
        }
        setBottomFileCommEle(0.0f)
    }

    override fun startObserve() {
        mViewModel.multiimgtopdfimgData.observe(this) { si ->
            dismissProgressDialog()
            si?.let {
                // Both result observers redraw the same adapter. Whichever result arrives is shown
                // using the current tab's index and flag; a result redelivered before any tab is
                // selected (after a rotation) is shown with the starting flag, true.
                mAdapter.index = index
                mAdapter.setList(it.images)
                mAdapter.showWaterMark = hashMark[tabPostion] ?: true
                mAdapter.notifyDataSetChanged()
            }
        }
        mViewModel.multiimgtowordimgData.observe(this) { si ->
            dismissProgressDialog()
            si?.let {
                mAdapter.index = index
                mAdapter.setList(it.images)
                mAdapter.showWaterMark = hashMark[tabPostion] ?: true
                mAdapter.notifyDataSetChanged()
            }
        }
        // A non-null value is the local path of the fetched file. It is passed to call inside the
        // view model's launchUI because call is a suspend function; null means the fetch failed,
        // and a toast says so.
        mViewModel.data_filegetbyid.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                mViewModel.launchUI {
                    call.invoke(it, "")
                }
            } else {
                ToastUtil.show("文件保存失败")
            }
        }
    }

    /**
     * Records a fetched file. The path is remembered under the current tab in savePaths, and a
     * FileBean built from the file's extension, name, size and modification time is inserted
     * through File2Dao before the UI work moves to the main thread. The preview path is the
     * adapter's first image, so the adapter must hold at least one item. The second argument is
     * ignored.
     */
    @SuppressLint("SuspiciousIndentation")
    private val call: suspend (String, String) -> Unit = { path, _ ->
        savePaths.put(tabPostion, path)
        val file = File(path)
        val bean = FileBean(
            path = path,
            type = getFileType(file.extension),
            prevPath = mAdapter.data.get(0),
            name = file.nameWithoutExtension,
            size = file.length(),
            time = file.lastModified(),
            file_index = index
        )
        AppDatabase.getInstance().File2Dao().insertFile(bean)
        withContext(Dispatchers.Main) {
            // Listeners of the updateFileList message can reload their lists, and
            // notifyAlbumRefresh is given the new path.
            EventBus.getDefault()
                .post(MessageWrapSI.getInstance("updateFileList"))
            notifyAlbumRefresh(path)
            dismissProgressDialog()
            FileSaveDialog(
                this@ResultScanFileMuPngActivity,
                getFileType(file.extension),
                file.name,
                CameraNew2Activity::class.java
            ) {

                // The share action reads savePaths when it runs, so it shares the path last saved
                // for whichever tab is current at that moment.
                setBottomSingleFileShare(
                    FileShareType.FILE,
                    { savePaths.get(tabPostion) }, {
                        MobclickAgent.onEvent(this@ResultScanFileMuPngActivity, "Scan-scan-f")
                    }
                )
            }.show()
        }

    }


    /**
     * Adds the PDF and Word tabs before attaching the listener. TabLayout selects the first added
     * tab without notifying anyone, so when scanFileIndex is 0 the posted select() hits a tab that
     * is already selected and arrives as onTabReselected. For that reason onTabReselected repeats
     * the onTabSelected logic. An index other than 0 or 1 finds no tab, and nothing is selected.
     */
    private fun initTab() {
        val tabFunction = findViewById<TabLayout>(R.id.tab_function)
        val tabList = listOf<String>("生成PDF", "生成Word")
        for (s in tabList) {
            tabFunction.addTab(tabFunction.newTab().setText(s))
        }
        tabFunction.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Any position other than 0 maps to FileIndex.pngtoword.
                tabPostion = tab?.position ?: -1
                index = if (tabPostion == 0) FileIndex.pngtopdf else FileIndex.pngtoword
                mAdapter.showWaterMark = hashMark[tabPostion]!!
                val rgWatermark = findViewById<RadioGroup>(R.id.rg_watermark)
                // The listener is detached while the radio group is synced to the tab's flag.
                // Otherwise the programmatic check would run change, which for hide would call
                // loadInter2 and show the success toast again.
                rgWatermark.setOnCheckedChangeListener(null)
                if (hashMark[tabPostion]!!) {
                    rgWatermark.check(R.id.rb_mark_open)
                } else {
                    rgWatermark.check(R.id.rb_mark_hide)
                }
                rgWatermark.setOnCheckedChangeListener(change)
                request(tabPostion)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                tabPostion = tab?.position ?: -1
                index = if (tabPostion == 0) FileIndex.pngtopdf else FileIndex.pngtoword
                mAdapter.showWaterMark = hashMark[tabPostion]!!
                val rgWatermark = findViewById<RadioGroup>(R.id.rg_watermark)
                rgWatermark.setOnCheckedChangeListener(null)
                if (hashMark[tabPostion]!!) {
                    rgWatermark.check(R.id.rb_mark_open)
                } else {
                    rgWatermark.check(R.id.rb_mark_hide)
                }
                rgWatermark.setOnCheckedChangeListener(change)
                request(tabPostion)
            }
        })
        // Posted to the view's message queue, so the selection runs after initData has returned.
        tabFunction.post {
            findViewById<TabLayout>(R.id.tab_function).getTabAt(scanFileIndex)?.select()
        }
    }


    /**
     * Loads the conversion for a tab only while its cached result is empty. In that case it
     * uploads all images and leaves the observer to fill the adapter; otherwise it redraws the
     * adapter from the cached value with the tab's flag. The parameter shadows the index field,
     * hence this.index below.
     */
    private fun request(index: Int) {
        when (index) {
            0 -> {
                MobclickAgent.onEvent(this, "Scan-scan-w")
                if (mViewModel.multiimgtopdfimgData.value == null) {
                    showProgressDialog(R.string.loading, false, mViewModel.call)
                    // The work leaves the main thread. Inside runBlocking each async is awaited
                    // before the next one starts, so files are read and encoded one at a time and
                    // imgs keeps imgList's order. Double encoding grows the data: a 3000-byte file
                    // becomes 4000 characters, then 5336.
                    lifecycleScope.launch(Dispatchers.IO) {
                        runBlocking {
                            val imgs = arrayListOf<String>()
                            for (path in imgList) {
                                // each image is Base64-encoded twice before upload
                                val str = async(Dispatchers.IO) {
                                    String(
                                        Base64.encode(
                                            Base64.encode(FileUtilSup.readFileByBytes(path), Base64.NO_WRAP),
                                            Base64.NO_WRAP
                                        ), Charsets.UTF_8
                                    )
                                }
                                imgs.add(str.await())
                            }
                            // The view model receives the full list only after every file is
                            // encoded; its result arrives in multiimgtopdfimgData.
                            mViewModel.multiimgtopdfimg(MultiimgtopdfRequestSI(imgs))
                        }
                    }
                } else {
                    mViewModel.multiimgtopdfimgData.value?.let {
                        mAdapter.index = this.index
                        mAdapter.setList(it.images)
                        mAdapter.showWaterMark = hashMark[tabPostion]!!
                        mAdapter.notifyDataSetChanged()
                    }
                }

            }
            1 -> {
                MobclickAgent.onEvent(this, "Scan-scan-e")
                // Same flow as the PDF branch, but the list goes to multiimgtowordimg and the
                // result arrives in multiimgtowordimgData.
                if (mViewModel.multiimgtowordimgData.value == null) {
                    showProgressDialog(R.string.loading, false, mViewModel.call)
                    lifecycleScope.launch(Dispatchers.IO) {
                        runBlocking {
                            val imgs = arrayListOf<String>()
                            for (path in imgList) {
                                val str = async(Dispatchers.IO) {
                                    String(
                                        Base64.encode(
                                            Base64.encode(FileUtilSup.readFileByBytes(path), Base64.NO_WRAP),
                                            Base64.NO_WRAP
                                        ), Charsets.UTF_8
                                    )
                                }
                                imgs.add(str.await())
                            }
                            mViewModel.multiimgtowordimg(MultiimgtopdfRequestSI(imgs))
                        }
                    }
                } else {
                    mViewModel.multiimgtowordimgData.value?.let {
                        mAdapter.index = this.index
                        mAdapter.setList(it.images)
                        mAdapter.showWaterMark = hashMark[tabPostion]!!
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Handles user changes to the watermark radio group for the current tab. Choosing to show the
     * watermark takes effect at once. Choosing to hide it sets the flag to false only inside the
     * callback passed to loadInter2, after a loading dialog. Both paths redraw from the tab's
     * cached result, so nothing changes on screen before that result exists.
     */
    val change = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        when (checkedId) {
            R.id.rb_mark_open -> {
                hashMark[tabPostion] = true
                when (tabPostion) {
                    0 -> {
                        mViewModel.multiimgtopdfimgData.value?.let {
                            mAdapter.index = index
                            mAdapter.setList(it.images)
                            mAdapter.showWaterMark = hashMark[tabPostion]!!
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                    1 -> {
                        mViewModel.multiimgtowordimgData.value?.let {
                            mAdapter.index = index
                            mAdapter.setList(it.images)
                            mAdapter.showWaterMark = hashMark[tabPostion]!!
                            mAdapter.notifyDataSetChanged()
                        }
                    }
                }

            }
            R.id.rb_mark_hide -> {
                showProgressDialog(R.string.loading)
                loadInter2(this, {
                    dismissProgressDialog()
                    // The flag is written before the redraw below reads it for the adapter.
                    hashMark[tabPostion] = false
                    ToastUtil.show("去除水印成功")
                    when (tabPostion) {
                        0 -> {
                            mViewModel.multiimgtopdfimgData.value?.let {
                                mAdapter.index = index
                                mAdapter.setList(it.images)
                                mAdapter.showWaterMark = hashMark[tabPostion]!!
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                        1 -> {
                            mViewModel.multiimgtowordimgData.value?.let {
                                mAdapter.index = index
                                mAdapter.setList(it.images)
                                mAdapter.showWaterMark = hashMark[tabPostion]!!
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                })
            }
        }
    }
}
