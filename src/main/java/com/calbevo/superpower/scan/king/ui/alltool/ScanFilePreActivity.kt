/*
 * Shows a list of image paths, received in the launching intent, as a swipeable banner, and lets
 * the user crop or delete the current image or compress them all and open a result screen.
 * currIndex links the pieces: the banner's scroll callback sets it, and the crop, delete and title
 * code read it. Crop mode is shown by swapping four views' visibility, and confirming a crop
 * writes a PNG to the cache directory that replaces the current list entry. Leaving returns the
 * current list as result code 1, and the view-model observers return it as code 2 once a
 * conversion finishes.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bdd.mybddui.ui.view.FrameOverlayView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.adapter.BannerImgAdapter
import com.calbevo.superpower.scan.king.bean.WordToImgRequestSI
import com.calbevo.superpower.scan.king.ext.saveBitmap
import com.calbevo.superpower.scan.king.ui.base.BaseFileVMActivitySI
import com.calbevo.superpower.scan.king.vm.ResultScanFileViewModel
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.bumptech.glide.Glide
import common.util.ui.toast.ToastUtil
import compress.core.core.CompressCallback
import compress.core.core.ImageCompressor
import java.io.File
import java.io.Serializable

class ScanFilePreActivity : BaseFileVMActivitySI<ResultScanFileViewModel>() {

    /**
     * Zero-based page in imgList; the title shows it as currIndex + 1 over the list size.
     */
    var currIndex: Int = 0
    var index: Int = -1
    var scanFileIndex: Int = 2
    var imgList: MutableList<String> = ArrayList()
    /**
     * Lazily built from the list imgList refers to at first access, so imgList has to be
     * reassigned in initView before the banner is set up here.
     */
    val mAdapter: BannerImgAdapter by lazy { BannerImgAdapter(this, imgList) }


    private fun clearImg(code: Int) {
        // Puts the possibly edited list into the result intent; the code is 1 when backing out and
        // 2 after a successful conversion.
        setResult(code, Intent().putExtra("imgList", imgList as Serializable))
    }

    override fun onBackPressed() {
        clearImg(1)
        super.onBackPressed()
    }

    override fun setLayoutId(): Int = R.layout.activity_scan_file_pre_si

    override fun initData() {
        super.initData()
        findViewById<Banner<String, BannerImgAdapter>>(R.id.banner).addBannerLifecycleObserver(this)
            .setAdapter(mAdapter)
            .setIndicator(CircleIndicator(this))
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Set while scrolling rather than in onPageSelected, so the title and
                    // currIndex follow the page as it moves.
                    currIndex = position
                    setTitleText("${currIndex + 1}/${imgList.size}")
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
            .start()

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A missing extra becomes an empty list, which makes the title read "1/0".
        imgList = (intent.getSerializableExtra("imgList") ?: arrayListOf<String>()) as MutableList<String>
        index = intent.getIntExtra("index", -1)
        scanFileIndex = intent.getIntExtra("scanFileIndex", 2)
        isForcefulRetreat = true
        setTitleBack {
            clearImg(1)
            finish()
        }
        setTitleBackColor(Color.WHITE)
        setTitleText("${currIndex + 1}/${imgList.size}")
        setTitleTextColor(Color.WHITE)

        val overlayView = findViewById<FrameOverlayView>(R.id.overlay_view)
        val cropView = findViewById<ImageView>(R.id.crop_view)
        // 裁剪框绑定显示图片的 ImageView
        overlayView.setImageView(cropView)

        findViewById<LinearLayout>(R.id.ll_imgcrop).setOnClickListener {
            // Enters crop mode: the banner and normal bar are hidden and the crop area and crop
            // bar are shown; the crop confirm handler reverses this.
            findViewById<View>(R.id.banner).visibility = View.GONE
            findViewById<View>(R.id.ll_crop).visibility = View.VISIBLE
            findViewById<View>(R.id.rl_comm).visibility = View.GONE
            findViewById<View>(R.id.rl_comm_cr).visibility = View.VISIBLE
            Glide.with(this).load(imgList[currIndex]).into(findViewById<ImageView>(R.id.crop_view))
        }

        findViewById<LinearLayout>(R.id.ll_imgdel).setOnClickListener {
            imgList.removeAt(currIndex)
            // Keeps the index in range: with 3 images and currIndex 2, removal leaves 2 items and
            // currIndex becomes min(2, 1) = 1, so the title reads "2/2". If the list empties,
            // currIndex becomes -1 and the screen finishes.
            currIndex = Math.min(currIndex, imgList.size - 1)
            setTitleText("${currIndex + 1}/${imgList.size}")
            if (imgList.isEmpty()) {
                finish()
            } else {
                mAdapter.notifyDataSetChanged()
            }
        }

        findViewById<TextView>(R.id.tv_recognition).setOnClickListener {
            // 压缩图片后进入结果页
            val newimgList = arrayListOf<String>()
            // The compressor reports each file through onSuccess, so compressed paths are
            // collected one at a time in the order the callbacks arrive.
            ImageCompressor.with(this)
                .load(imgList)
                .setMaxSize(1024)
                .setCallback(object : CompressCallback {
                    override fun onStart() {
                    }

                    override fun onSuccess(file: File?) {
                        file?.apply {
                            Log.d("bdd", "onSuccess: " + this.absolutePath)
                            newimgList.add(this.absolutePath)
                        }
                        // The result screen opens only when every image has produced a file; for 3
                        // images, the third success launches it. A null file or an onError call
                        // leaves the count short, so nothing is opened.
                        if (newimgList.size == imgList.size) {
                            val intent = Intent(this@ScanFilePreActivity, ResultScanFileMuPngActivity::class.java)
                            intent.putExtra("imgList", newimgList)
                            intent.putExtra("scanFileIndex", 0)
                            startActivity(intent)
                        }
                    }

                    override fun onError(e: Throwable?) {
                        ToastUtil.showToast("图片压缩失败")
                    }

                }).start()
        }


        findViewById<TextView>(R.id.tv_comm_cr).setOnClickListener {
            // 裁剪
            val overlayView = findViewById<FrameOverlayView>(R.id.overlay_view)
            val bitmap = overlayView.getCropBitmapWithPath()
            bitmap?.let {
                // A millisecond-timestamp name keeps repeated crops from overwriting each other in
                // cacheDir.
                val newFile = File(cacheDir, "${System.currentTimeMillis()}.png")
                val isSuccess = saveBitmap(it, newFile)
                // On a failed save, the bitmap is kept and the screen stays in crop mode.
                if (isSuccess) {
                    // The bitmap is recycled only after it has been written, and the new file then
                    // takes the current slot.
                    it.recycle()
                    imgList.set(currIndex, newFile.absolutePath)
                    mAdapter.notifyDataSetChanged()
                    findViewById<View>(R.id.banner).visibility = View.VISIBLE
                    findViewById<View>(R.id.ll_crop).visibility = View.GONE
                    findViewById<View>(R.id.rl_comm).visibility = View.VISIBLE
                    findViewById<View>(R.id.rl_comm_cr).visibility = View.GONE
                    overlayView.resetFramePath()
                }
            }
        }


    }

    override fun startObserve() {
        mViewModel.data_imgtoword.observe(this) {
            // Only a value of 1000 continues the chain; null or any other value shows a failure
            // toast and closes the progress dialog.
            if (null == it || it != 1000) {
                ToastUtil.showToast("转换失败")
                dismissProgressDialog()
            } else {
                val pathword = File(this.cacheDir, FileContans.pngtoword).absolutePath
                // The bytes read from the cached file are passed on as a base64 string, wrapped in
                // a request, and sent to the view model's wordtoimg call, whose result arrives in
                // data_imgs_word.
                readFileByBytesTwo(pathword) { base64 ->
                    val request = WordToImgRequestSI(base64)
                    mViewModel.wordtoimg(request)
                }
            }
        }
        mViewModel.data_imgs_word.observe(this) {
            // The dialog is closed on every result, but a null result leaves the user on this
            // screen.
            dismissProgressDialog()
            if (null != it) {
                // 回传当前图片列表
                clearImg(2)
                startActivity(
                    Intent(this, ResultActivity::class.java)
                        .putExtra("index",FileIndex.pngtoword)
                        .putExtra("cameraType",1)
                        .putExtra("imgList", it as Serializable)
                )
                finish()
            }
        }
    }

    /**
     * The view model is obtained through Koin's getViewModel.
     */
    override fun initVM(): ResultScanFileViewModel = getViewModel()


}
