/*
 * Previews a single FileBean passed as the "data" extra. initView requires the extra and sets the
 * title and icon, and initData branches on its type. A png loads its path into the PhotoView. For
 * pngs, the path is split on commas and only files that still exist are kept. With none left, the
 * record is deleted and the screen closes; with one image the PhotoView is used, and with more a
 * banner is shown. Other types get no preview content here.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import com.calbevo.superpower.scan.king.ext.loadInter2
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bm.library.PhotoView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.adapter.BannerImgAdapter
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.bean.MessageWrapSI
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.ui.base.BaseFileActivitySI
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.launch
import com.bumptech.glide.Glide
import common.util.ui.toast.ToastUtil
import org.greenrobot.eventbus.EventBus
import java.io.File

class PicPrveActivity : BaseFileActivitySI() {
    /**
     * Set in initView before initData reads it; reading it earlier throws.
     */
    lateinit var data: FileBean

    override fun setLayoutId(): Int {
        return R.layout.activity_pic_prve
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The !! makes a missing "data" extra crash the activity.
        data = intent.getSerializableExtra("data")!! as FileBean
        isForcefulRetreat = true
        setTitleBack()
        setTitleText(data.name)
        setTitleFileIcon(data.type)
    }

    override fun initData() {
        super.initData()
        loadInter2(this, onAdClose = {})
        if (data.type == FileTypeIndex.png) {
            findViewById<PhotoView>(R.id.photoview).visibility = View.VISIBLE
            findViewById<PhotoView>(R.id.photoview).enable()
            Glide.with(this)
                .load(data.path)
                .into(findViewById<PhotoView>(R.id.photoview))
        } else if (data.type == FileTypeIndex.pngs) {
            val imgList = arrayListOf<String>()
            // For example, "a.png,b.png" where only a.png exists gives one entry and takes the
            // single-image branch.
            data.path.split(",").forEach {
                if (File(it).exists()) {
                    imgList.add(it)
                }
            }

            // Every listed path is gone, so the stale record is removed by uid and file lists are
            // told to refresh.
            if (imgList.size == 0) {
                ToastUtil.showToast("\u56fe\u96c6\u56fe\u7247\u4e0d\u5b58\u5728")
                lifecycleScope.launch {
                    AppDatabase.getInstance().File2Dao().deleteFileByUid(uid = data.uid)
                    EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
                }
                // Called right away, without waiting for the launched deletion to finish.
                finish()
            } else if (imgList.size == 1) {
                findViewById<PhotoView>(R.id.photoview).visibility = View.VISIBLE
                findViewById<PhotoView>(R.id.photoview).enable()
                Glide.with(this)
                    .load(imgList[0])
                    .into(findViewById<PhotoView>(R.id.photoview))
            } else {
                // The banner is made visible only when two or more images exist.
                findViewById<Banner<String, BannerImgAdapter>>(R.id.banner).visibility = View.VISIBLE
                findViewById<Banner<String, BannerImgAdapter>>(R.id.banner)
                    .addBannerLifecycleObserver(this)
                    .setAdapter(BannerImgAdapter(this, imgList))
                    .setIndicator(CircleIndicator(this))
                    .start()
            }
        }

    }
}
