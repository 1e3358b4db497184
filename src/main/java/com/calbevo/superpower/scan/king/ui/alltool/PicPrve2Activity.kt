/*
 * Shows a swipeable set of image paths passed in the launching intent and lets the user save the
 * image currently on screen. initView reads the list and starting index from the intent and wires
 * up the title and download button. initData builds the banner, whose scroll listener keeps
 * currIndex and the position title in step. downloadFile uses currIndex to pick the image to copy.
 * The call lambda then records the saved path in savePaths under the same index, inserts a
 * FileBean into the database, and on the main thread posts a list refresh and opens the save
 * dialog.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import com.calbevo.superpower.scan.king.ext.loadInter2
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.adapter.BannerImgAdapter
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.bean.MessageWrapSI
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.dialog.FileSaveDialog
import com.calbevo.superpower.scan.king.ui.base.BaseFileActivitySI
import com.calbevo.superpower.scan.king.ui.base.FileShareType
import com.calbevo.superpower.scan.king.ui.base.notifyAlbumRefresh
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import common.util.ui.toast.ToastUtil
import org.greenrobot.eventbus.EventBus
import java.io.File

class PicPrve2Activity: BaseFileActivitySI() {

    /**
     * Filled from the "imgList" intent extra in initView; an absent extra yields an empty list.
     */
    var imgList: MutableList<String> = ArrayList()
    /**
     * Only used for the initial title, so an extra of 2 with 5 images shows "3/5"; the default 1
     * applies when the extra is missing.
     */
    var imgIndex = 1

    /**
     * Index into both imgList and savePaths for the image being saved; updated by the banner
     * listener.
     */
    var currIndex = 0

    override fun downloadFile() {
        super.downloadFile()
        // A non-null entry means this index was already saved, so a second tap only shows a toast
        // instead of copying again.
        if (savePaths[currIndex] != null) {
            ToastUtil.showToast("\u6587\u4ef6\u5df2\u4fdd\u5b58")
            return
        }
        showProgressDialog(R.string.loading)
        // The copy starts only inside the onAdClose callback, after the progress dialog is
        // dismissed.
        loadInter2(this, onAdClose = {
            dismissProgressDialog()
            copyPathFile(imgList[currIndex], null, call)
        })
    }


    /**
     * Completion handed to copyPathFile, where path is the copied file and the name is ignored.
     * The database insert runs in the caller's context, and UI work switches to Main.
     */
    private val call: suspend (path: String, name: String) -> Unit = {path: String, _: String ->
        savePaths[currIndex] = path
        val file = File(path)
        val fileBean = FileBean(
            name = file.nameWithoutExtension,
            path = path,
            type = getFileType(file.extension),
            size = file.length(),
            time = file.lastModified(),
            prevPath = path,
            file_index = FileIndex.pdftopng
        )

        //保存到数据库
        val dao = AppDatabase.getInstance().File2Dao()
        dao.insertFile(fileBean)
        withContext(Dispatchers.Main) {
            // Listeners for "updateFileList" reload their file lists so the new entry appears.
            EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
            notifyAlbumRefresh(this@PicPrve2Activity, path)
            dismissProgressDialog()
            FileSaveDialog(this@PicPrve2Activity, getFileType(file.extension), file.name, ResultToPngActivity::class.java) {
                // The supplier is read at share time, so it returns the savePaths entry for
                // whatever currIndex is then.
                setBottomSingleFileShare(FileShareType.IMAGE, { savePaths[currIndex] }, {})
            }.show()
        }
    }


    override fun setLayoutId(): Int {
        return R.layout.activity_pic_prve_2
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The cast is unchecked, so an extra that is not a mutable list of strings throws here.
        imgList = (intent.getSerializableExtra("imgList") ?: ArrayList<String>()) as MutableList<String>
        imgIndex = intent.getIntExtra("imgIndex", 1)

        isForcefulRetreat = true
        setTitleBack()
        setTitleBackColor(Color.WHITE)
        setTitleText("${imgIndex + 1}/${imgList.size}")
        setTitleTextColor(Color.WHITE)
        setBottomFileDownload(findViewById<FrameLayout>(R.id.iv_download), {})
    }

    override fun initData() {
        super.initData()
        loadInter2(this, onAdClose = {})
        findViewById<Banner<String, BannerImgAdapter>>(R.id.banner)
            .addBannerLifecycleObserver(this)
            .setAdapter(BannerImgAdapter(this, imgList))
            .setIndicator(CircleIndicator(this))
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // Fires on every scroll step, so currIndex and the title follow the page being
                    // dragged; for example, position 0 shows "1/N".
                    currIndex = position
                    setTitleText("${position + 1}/${imgList.size}")
                }

                override fun onPageSelected(position: Int) {

                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
            .start()

    }
}
