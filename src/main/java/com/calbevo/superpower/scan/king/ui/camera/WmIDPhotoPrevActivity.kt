/*
 * Shows an ID photo preview and saves it as a PNG. initView reads a CardSizeBean and a background
 * colour name from the intent, labels the page, and loads the same cached photo into four image
 * views sized to the card's width:height ratio. downloadFile draws the ll_canvas layout into a
 * bitmap off the main thread and passes it to saveBitmap. saveBitmap writes the bitmap to the
 * output directory, records the path in savePaths[0] and the database, and on the main thread
 * notifies listeners and opens a save dialog. A set savePaths[0] entry stops any later save.
 */
package com.calbevo.superpower.scan.king.ui.camera

import com.calbevo.superpower.scan.king.ext.loadAdvertisement2
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.CardSizeBean
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.bean.MessageWrapSI
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.dialog.FileSaveDialog
import com.calbevo.superpower.scan.king.ui.alltool.CameraIndex
import com.calbevo.superpower.scan.king.ui.alltool.FileContans
import com.calbevo.superpower.scan.king.ui.alltool.getFileType
import com.calbevo.superpower.scan.king.ui.base.BaseFileActivitySI
import com.calbevo.superpower.scan.king.ui.base.FileShareType
import com.calbevo.superpower.scan.king.ui.base.notifyAlbumRefresh
import com.calbevo.superpower.scan.king.util.DateUtilSI
import com.calbevo.superpower.scan.king.util.getOutputDirectory
import com.calbevo.superpower.scan.king.view.ProportionImageView
import com.umeng.analytics.MobclickAgent

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.blankj.utilcode.util.ToastUtils

class WmIDPhotoPrevActivity : BaseFileActivitySI() {
    /**
     * Both fields are assigned at the start of initView and only read after that point.
     */
    lateinit var size: CardSizeBean
    lateinit var color: String
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setTitleText("证件照")
        // The cast throws if the "size" extra is missing or is not a CardSizeBean, and the !! on
        // the next line throws if "color" is missing.
        size = intent.getSerializableExtra("size") as CardSizeBean
        color = intent.getStringExtra("color")!!
        findViewById<TextView>(R.id.tv_size1).text = size.lable
        findViewById<TextView>(R.id.tv_size2).text = "尺寸：${size.wid}x${size.hei}mm"
        findViewById<TextView>(R.id.tv_color).text = "底色：${color}"

        // Every preview loads this one file: FileContans.pngzjz inside the app cache directory.
        val path = File(cacheDir,FileContans.pngzjz).absolutePath
        // The ratio string is built from the card size, so wid 25 and hei 35 give "25:35" for each
        // of the four views.
        findViewById<ProportionImageView>(R.id.iv1).setProportion("${size.wid}:${size.hei}")
        findViewById<ProportionImageView>(R.id.iv2).setProportion("${size.wid}:${size.hei}")
        findViewById<ProportionImageView>(R.id.iv3).setProportion("${size.wid}:${size.hei}")
        findViewById<ProportionImageView>(R.id.iv4).setProportion("${size.wid}:${size.hei}")
        // Disk and memory caching are both skipped, so each load decodes the file as it is now,
        // not an earlier cached copy from the same path.
        Glide.with(this)
            .load(path)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(findViewById<ProportionImageView>(R.id.iv1))
        Glide.with(this)
            .load(path)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(findViewById<ProportionImageView>(R.id.iv2))
        Glide.with(this)
            .load(path)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(findViewById<ProportionImageView>(R.id.iv3))
        Glide.with(this)
            .load(path)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .into(findViewById<ProportionImageView>(R.id.iv4))
        setTitleBack {
            MobclickAgent.onEvent(this,"Scan-ID-fh")
            finish()
        }
        setBottomFileDownload {
            MobclickAgent.onEvent(this,"Scan-ID-bc")
        }
    }

    override fun downloadFile() {
        // saveBitmap stores the path at key 0 only after a successful write, so a repeat tap just
        // shows a toast.
        if (savePaths[0] != null) {
            ToastUtils.showShort("图片已保存")
            return
        }
        showProgressDialog(R.string.saving)
        // The render and save run inside the callback given to loadAdvertisement2, with the
        // progress dialog already on screen.
        loadAdvertisement2(this){
            lifecycleScope.launch(Dispatchers.IO) {
                val bitmap = getBitmapByView(findViewById<LinearLayout>(R.id.ll_canvas))
                saveBitmap(bitmap)
            }
        }

    }

    override fun setLayoutId(): Int {
        return R.layout.activity_wm_issue_prev
    }

    override fun initData() {
        super.initData()
    }

    /**
     * 将一个 View 绘制成 Bitmap
     */
    fun getBitmapByView(view: View): Bitmap {
        // The bitmap matches the view's laid-out pixel size, and createBitmap throws if the width
        // or height is zero, as before layout.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    suspend fun saveBitmap(bitmap: Bitmap) {
        try {
            // The name uses the time down to the second, so two saves within one second produce
            // the same path.
            val fileName = "img" + DateUtilSI.convertMsToDate(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss") + ".png"
            val filelocation = getOutputDirectory() + "/" + fileName
            val file = File(filelocation)
            // PNG is lossless, so the quality value of 100 is ignored. The stream is closed
            // whatever the outcome, and a failed write goes to the catch below, recording nothing.
            val written = FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // compress returns false when the PNG is not written, and turning that into an
            // IOException sends it to the same catch as stream errors.
            if (!written) {
                throw IOException("PNG not written: $filelocation")
            }
            // Once this entry is set, later downloadFile calls return early.
            savePaths.put(0,filelocation)
            // This runs after the stream is closed, so the recorded size and modified time belong
            // to the finished file.
            savePathToSql(filelocation)
            withContext(Dispatchers.Main) {
                EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
                notifyAlbumRefresh(filelocation)
                dismissProgressDialog()
                FileSaveDialog(
                    context = this@WmIDPhotoPrevActivity,
                    fileTypeIndex = getFileType(file.extension),
                    fileName = file.name,
                    targetClass = CameraNew2Activity::class.java
                ) {
                    // The lambda reads savePaths[0] each time it is called, not once when the
                    // share button is set up.
                    setBottomSingleFileShare(
                        FileShareType.IMAGE,
                        { savePaths[0]  },
                        {
                            MobclickAgent.onEvent(this@WmIDPhotoPrevActivity,"Scan-ID-f")
                        }
                    )

                }.show()
            }
        } catch (e: IOException) {
            // Only IOException is caught here, so other exceptions from the save leave this method
            // uncaught.
            dismissProgressDialog()
            e.printStackTrace()
            ToastUtils.showShort("保存失败")
        }
    }

    /**
     * Builds a FileBean from the file on disk, with its type from the extension, its name without
     * the extension, its size in bytes and its modified time, tagged with CameraIndex.cardID, and
     * inserts it through File2Dao.
     */
    private suspend fun savePathToSql(path: String) {
        val file = File(path)
            val filebean = FileBean(
                path = path,
                type = getFileType(file.extension),
                name = file.nameWithoutExtension,
                size = file.length(),
                time = file.lastModified(),
                file_index = CameraIndex.cardID
            )
                AppDatabase.getInstance().File2Dao().insertFile(filebean)
    }
}
