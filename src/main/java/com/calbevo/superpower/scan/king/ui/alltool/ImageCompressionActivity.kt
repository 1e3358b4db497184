/*
 * Lets the user choose a JPEG quality for one image file, re-encodes the image at that quality
 * into the cache directory, and shows the original size next to the new size. The `progress` field
 * is the quality and serves as the key for two maps: `compressionPathHashmap` holds cached
 * compressed files and `savePaths` holds saved copies. `initView` must assign `data` before
 * `bitmap` or `oldFileSize` is first read. `initData` then shows the image and runs the first
 * compression at quality 60. `downloadFile` copies the compressed file for the current quality
 * under `oldName`, records it in the database and shows a save dialog.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import com.calbevo.superpower.scan.king.ext.loadAdvertisement2
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.lifecycle.lifecycleScope
import com.bm.library.PhotoView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.bean.MessageWrapSI
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.dialog.FileSaveDialog
import com.calbevo.superpower.scan.king.ui.base.BaseFileActivitySI
import com.calbevo.superpower.scan.king.ui.base.FileShareType
import com.calbevo.superpower.scan.king.ui.base.notifyAlbumRefresh
import com.calbevo.superpower.scan.king.ui.camera.PhotoAlbumActivity
import com.calbevo.superpower.scan.king.util.DateUtilSI
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import common.util.ui.toast.ToastUtil
import java.io.File
import java.io.FileOutputStream

class ImageCompressionActivity : BaseFileActivitySI() {
    /**
     * Path taken from the required "data" extra; being lateinit, it throws if read before
     * `initView` sets it.
     */
    lateinit var data: String
    /**
     * An entry is added only after `compress` reports success, so a present key means that
     * quality's file was written.
     */
    private val compressionPathHashmap = HashMap<Int, String>()
    /**
     * Decoded once on first access and reused for every quality.
     */
    private val bitmap by lazy { BitmapFactory.decodeFile(data) }

    /**
     * Default save name built from the current time down to milliseconds; the title editor in
     * `initView` can replace it.
     */
    private var oldName = DateUtilSI.convertMsToDate(
        System.currentTimeMillis(),
        "yyyy_MM_dd_HH_mm_ss_SSS"
    ) + ".jpg"

    /**
     * Original size is read once, since the source file is never rewritten here.
     */
    private val oldFileSize by lazy {
        fileSizeStr(File(data).length())
    }

    /**
     * JPEG quality from 0 to 100.
     */
    private var progress = 60
    /**
     * On a cache hit the label updates at once. On a miss, `compression` runs and updates the
     * label when it finishes.
     */
    private fun comp() {
        MobclickAgent.onEvent(this, "Scan-compress-k",)

        if (compressionPathHashmap[progress] != null) {

            findViewById<TextView>(R.id.tv_size).text =
                "(" + oldFileSize + " -> " + fileSizeStr(File(compressionPathHashmap[progress]!!).length()) + ")"
        } else {
            showProgressDialog(com.meishu.sdk.R.string.loading)
            compression()
        }
    }

    private fun compression() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The name comes from the quality, so quality 80 always writes img80.jpg.
            val file = File(cacheDir, "img" + progress + ".jpg")
            val fOut = FileOutputStream(file)
            // `runCatching` turns any exception from opening, writing or closing the stream into
            // false.
            val success = runCatching { fOut.use { bitmap.compress(Bitmap.CompressFormat.JPEG, progress, it) } }.getOrDefault(false)
            // The stream is closed either way; the path is cached only when compress reports
            // success, and a failure just closes the dialog.
            if (success) {
                compressionPathHashmap[progress] = file.absolutePath
                // View and toast calls must run on the main thread.
                withContext(Dispatchers.Main) {
                    dismissProgressDialog()
                    ToastUtil.show("图片压缩成功")
                    findViewById<TextView>(R.id.tv_size).text =
                        "(" + oldFileSize + " -> " + fileSizeStr(file.length()) + ")"
                }
            } else {
                withContext(Dispatchers.Main) { dismissProgressDialog() }
            }
        }
    }

    /**
     * Divides by 1024 per level with integer truncation until the value is under 1024. For
     * example, 1,500,000 gives 1464 at KB, then 1 at MB, so the result is "1MB". Zero gives "0B".
     */
    private fun fileSizeStr(size: Long, level: Int = 1): String {
        if (size < 1024) {
            return when (level) {
                1 -> {
                    "${size}B"
                }

                2 -> {
                    "${size}KB"
                }

                3 -> {
                    "${size}MB"
                }

                else -> {
                    "${size}GB"
                }
            }
        }
        return fileSizeStr(size / 1024, level + 1)
    }

    override fun downloadFile() {
        super.downloadFile()
        // Nothing can be saved until the current quality has a compressed file.
        if (compressionPathHashmap[progress] == null) {
            ToastUtil.show("图片未压缩")
            return
        }
        // Each quality is saved at most once.
        if (savePaths[progress] != null) {
            ToastUtil.show("图片已保存")
            return
        }
        showProgressDialog(R.string.loading)
        // The copy, database insert and dialog all run inside the block passed to
        // `loadAdvertisement2`.
        loadAdvertisement2(this){
            dismissProgressDialog()
            val oldFilePath = compressionPathHashmap[progress]!!
            // `copyPathFile` copies the cached file under the current `oldName` and hands back the
            // new path.
            copyPathFile(oldFilePath, oldName) { path, _ ->
                savePaths[progress] = path
                val newFile = File(path)
                val fileBean = FileBean(
                    type = FileTypeIndex.png,
                    path = path,
                    name = newFile.nameWithoutExtension,
                    size = newFile.length(),
                    prevPath = path,
                    time = newFile.lastModified(),
                    file_index = CameraIndex.tpys
                )
                // The insert runs before the switch to Main, so the row exists when listeners
                // receive the update event.
                AppDatabase.getInstance().File2Dao().insertFile(fileBean)
                withContext(Dispatchers.Main) {
                    EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))

                    FileSaveDialog(
                        this@ImageCompressionActivity,
                        FileTypeIndex.png,
                        newFile.name,
                        PhotoAlbumActivity::class.java
                    ) {
                        // The lambda reads `savePaths` when sharing happens, so it returns the
                        // file saved for the quality current at that moment.
                        setBottomSingleFileShare(file = { savePaths[progress] }) {
                            MobclickAgent.onEvent(this@ImageCompressionActivity, "Scan-compress-f")
                        }
                    }.show()


                    this@ImageCompressionActivity.notifyAlbumRefresh(path)
                }

            }
        }

    }

    override fun initData() {
        super.initData()
        findViewById<PhotoView>(R.id.iv_img).enable()
        // The memory cache is skipped, so this in-memory bitmap is not stored there again.
        Glide.with(this).load(bitmap).apply(RequestOptions.fitCenterTransform()).skipMemoryCache(true)
            .into(findViewById(R.id.iv_img))
        // Produces the first result at the initial quality of 60.
        comp()
        findViewById<AppCompatSeekBar>(R.id.pbar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Values are taken only on release. Direction decides ties: dropping from 60 to 50
                // gives 60, while rising from 30 to 50 gives 40. Likewise, dropping from 80 to 70
                // gives 80, and rising from 60 to 70 gives 60.
                val newProgress = seekBar!!.progress
                // Values between 40 and 80 snap to 40, 60 or 80; others are kept as chosen
                progress = when {
                    newProgress < progress -> {
                        when (newProgress) {
                            in 40..59 -> {
                                if (newProgress < 50) {
                                    40
                                } else {
                                    60
                                }
                            }

                            in 60..80 -> {
                                if (newProgress < 70) {
                                    60
                                } else {
                                    80
                                }
                            }

                            else -> {
                                newProgress
                            }
                        }
                    }

                    else -> {
                        when (newProgress) {
                            in 40..59 -> {
                                if (newProgress > 50) {
                                    60
                                } else {
                                    40
                                }
                            }

                            in 60..80 -> {
                                if (newProgress > 70) {
                                    80
                                } else {
                                    60
                                }
                            }

                            else -> {
                                newProgress
                            }
                        }
                    }
                }
                // Moves the thumb to the snapped value so the bar matches `progress`.
                seekBar.progress = progress
                // Reuses a cached file if this quality was compressed before.
                comp()
            }
        })
    }

    override fun setLayoutId(): Int = R.layout.activity_image_compression
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setTitleText("图片压缩")
        // Throws if the starting intent has no "data" extra.
        data = intent.getStringExtra("data")!!
        setTitleBack {
            MobclickAgent.onEvent(this, "Scan-compress-fh")
            finish()
        }
        setBottomFileDownload {
            MobclickAgent.onEvent(this, "Scan-compress-b")
        }
        seTitleEditShow(true)
        setBottomFileCommEle(0f)
        // Shows the current `oldName` in the title editor and stores the edited name, which the
        // next download uses for the copy.
        seTitleEdit(oldName = {
            oldName
        }, type = FileShareType.IMAGE) { s ->
            oldName = s
            false
        }
    }
}
