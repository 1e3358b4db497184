/*
 * Shows an image given by path, sends its bytes to one of two CameraViewModel processing calls
 * chosen by index, and shows the processed image once data_error reports 1000. initView reads the
 * launch extras before initData uses them: it loads the original image and then calls request. The
 * view model answers through data_error, and the observer in startObserve loads the result from a
 * fixed file in cacheDir. downloadFile copies that same cache file to storage, records it in the
 * database, notifies listeners and the album, and opens a save dialog offering a share action.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import com.calbevo.superpower.scan.king.ext.loadAdvertisement2
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.bean.ImgToDecumentRequestSI
import com.calbevo.superpower.scan.king.bean.MessageWrapSI
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.dialog.FileSaveDialog
import com.calbevo.superpower.scan.king.ui.base.BaseFileVMActivitySI
import com.calbevo.superpower.scan.king.ui.base.notifyAlbumRefresh
import com.calbevo.superpower.scan.king.ui.camera.CameraNew2Activity
import com.calbevo.superpower.scan.king.vm.CameraViewModel
import com.umeng.analytics.MobclickAgent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ResultScanSjccActivity : BaseFileVMActivitySI<CameraViewModel>() {

    /**
     * Path string from the "data" extra; Glide loads it in initData and readFileByBytesTwo reads
     * its bytes in request.
     */
    lateinit var data: String

    /**
     * Mode flag compared with CameraIndex.sjcc and CameraIndex.kspg; the default -1 matches
     * neither, so no title is set, no request is sent and no result image is shown.
     */
    var index: Int = -1

    companion object {

        /**
         * The extra keys must match the ones initView reads back.
         */
        fun launch(context: Context, data: String, index: Int) {
            context.startActivity<ResultScanSjccActivity>(
                "data" to data,
                "index" to index
            )
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_scan_wipe
    }

    override fun initVM(): CameraViewModel {
        return getViewModel()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Throws if the extra is missing; launch always supplies it.
        data = intent.getStringExtra("data")!!
        index = intent.getIntExtra("index", -1)
        if (index == CameraIndex.sjcc) {
            setTitleText("试卷擦除")
        } else if (index == CameraIndex.kspg) {
            setTitleText("口算批改")
        }
        setTitleBack {
            if (index == CameraIndex.sjcc) {
                MobclickAgent.onEvent(this, "Scan-wipe-fh")
            } else if (index == CameraIndex.kspg) {
                MobclickAgent.onEvent(this, "Scan-check-fh")
            }
            finish()
        }

        // Here the download button only logs a per-mode analytics event.
        setBottomFileDownload {
            if (index == CameraIndex.sjcc) {
                MobclickAgent.onEvent(this, "Scan-wipe-b")
            } else if (index == CameraIndex.kspg) {
                MobclickAgent.onEvent(this, "Scan-check-b")
            }
        }
    }



    override fun startObserve() {
        // The progress dialog is dismissed on every emission, including null or other values, but
        // only 1000 loads a result image.
        mViewModel.data_error.observe(this, Observer {
            dismissProgressDialog()
            if (it != null && it == 1000) {

                if (index == CameraIndex.sjcc) {
                    val file = File(cacheDir, FileContans.pngsjcc)
                    // Caching is turned off so that a fixed cache file name that is rewritten
                    // between runs is read fresh each time.
                    Glide.with(this@ResultScanSjccActivity).load(
                        file
                    )
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(findViewById<ImageView>(R.id.iv_img_new))
                } else if (index == CameraIndex.kspg) {

                    val file = File(cacheDir, FileContans.pngzypg)
                    Glide.with(this@ResultScanSjccActivity).load(
                        file
                    )
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(findViewById<ImageView>(R.id.iv_img_new))
                }
            }
        })
    }

    /**
     * readFileByBytesTwo hands the bytes to its callback, where they are wrapped in a request
     * object; if index matches neither mode, no call is made and the progress dialog stays open.
     */
    private fun request() {
        showProgressDialog(R.string.loading, call = mViewModel.call)
        readFileByBytesTwo(data) {
            val imgToDecumentRequestSI =
                ImgToDecumentRequestSI(
                    it
                )
            if (index == CameraIndex.sjcc) {
                //图片消除手写
                mViewModel.image_remove_handwriting(
                    imgToDecumentRequestSI
                )
            } else if (index == CameraIndex.kspg) {

                mViewModel.arithmetic_correct(
                    imgToDecumentRequestSI
                )
            }
        }
    }

    override fun initData() {
        Glide.with(this).load(data).diskCacheStrategy(
            DiskCacheStrategy.NONE
        ).skipMemoryCache(
            true
        )
            .into(
                findViewById<ImageView>(
                    R.id.iv_img_old
                )
            )
        // Runs after the original image is queued, so both panes fill as results arrive.
        request()
    }

    override fun downloadFile() {
        // A non-null savePaths[0] marks an earlier save, so a second tap only shows a toast.
        if (savePaths[0] != null) {
            ToastUtils.showShort(
                "文件已保存"
            )
            return
        }
        // Saving is allowed only after the view model has reported 1000, because the cache file
        // exists only then.
        if (mViewModel.data_error.value != null && mViewModel.data_error.value == 1000) {
            showProgressDialog(R.string.loading)
            loadAdvertisement2(this) {
                // Any index other than sjcc falls back to pngzypg.
                val fileName =
                    if (index == CameraIndex.sjcc) FileContans.pngsjcc else FileContans.pngzypg
                // savePaths[0] is set first so that later taps stop at the check above; the
                // FileBean takes its type from the extension, its name without the extension, its
                // size and modified time from the copied file, and the current index.
                copyFile(fileName) { saveFile, oldFile ->
                    savePaths[0] = saveFile
                    val saveFile2 = File(saveFile)
                    val fileBean = FileBean(
                        0,
                        saveFile,
                        getFileType(saveFile2.extension),
                        saveFile,
                        saveFile2.nameWithoutExtension,
                        saveFile2.length(),
                        saveFile2.lastModified(),
                        false,
                        false,
                        index
                    )
                    // The insert runs in the callback's own coroutine context, before the switch
                    // to Dispatchers.Main for UI work.
                    AppDatabase.getInstance().File2Dao().insertFile(fileBean)
                    withContext(
                        Dispatchers.Main
                    ) {
                        // Subscribers to "updateFileList" reload their file lists from the new
                        // database row.
                        EventBus.getDefault().post(
                            MessageWrapSI.getInstance(
                                "updateFileList"
                            )
                        )
                        notifyAlbumRefresh(this@ResultScanSjccActivity, saveFile)
                        dismissProgressDialog()
                        FileSaveDialog(
                            this@ResultScanSjccActivity,
                            getFileType(saveFile2.extension),
                            saveFile2.name,
                            CameraNew2Activity::class.java
                        ) {
                            // The share action reads savePaths[0] lazily, so it gets the path set
                            // above.
                            setBottomSingleFileShare(file = {
                                savePaths[0]
                            }) {
                                // This when has no else branch, so any other index logs nothing.
                                when (index) {
                                    CameraIndex.sjcc -> {
                                        MobclickAgent.onEvent(this@ResultScanSjccActivity, "Scan-wipe-f")
                                    }
                                    CameraIndex.kspg -> {
                                        MobclickAgent.onEvent(this@ResultScanSjccActivity, "Scan-check-f")
                                    }
                                }
                            }
                        }.show()

                    }
                }
            }

        } else {
            // Reached when data_error is null or not 1000, meaning no processed file is available.
            ToastUtils.showShort(
                "保存失败"
            )

        }

    }
}
