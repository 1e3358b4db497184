/*
 * Shows the device's gallery images and lets the user pick them for one of several conversion
 * tools, chosen by the "index" extra. Images are read from MediaStore on an IO coroutine into
 * paths and handed to the adapter on the main thread. With selectNum 1 a tap finishes the pick at
 * once. Otherwise taps toggle selections up to selectNum, and the next-step button compresses the
 * chosen files and then either opens ResultActivity or starts a view-model request. Replies from
 * the view model arrive through the LiveData observers in startObserve, which either start a
 * second request or open a result screen.
 */
package com.calbevo.superpower.scan.king.ui.camera

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.adapter.ChoosePictureAdapter
import com.calbevo.superpower.scan.king.bean.MultiimgtopdfRequestSI
import com.calbevo.superpower.scan.king.bean.PdfToImgRequestSI
import com.calbevo.superpower.scan.king.bean.SIPhotoAlbumBean
import com.calbevo.superpower.scan.king.bean.WordToImgRequestSI
import com.calbevo.superpower.scan.king.ui.alltool.CameraIndex
import com.calbevo.superpower.scan.king.ui.alltool.ExcelResultActivity
import com.calbevo.superpower.scan.king.ui.alltool.FileContans
import com.calbevo.superpower.scan.king.ui.alltool.FileIndex
import com.calbevo.superpower.scan.king.ui.alltool.ImageCompressionActivity
import com.calbevo.superpower.scan.king.ui.alltool.ResultActivity
import com.calbevo.superpower.scan.king.ui.base.BaseFileVMActivitySI
import com.calbevo.superpower.scan.king.util.FileUtilSup
import com.calbevo.superpower.scan.king.util.RxUtilsSI
import com.calbevo.superpower.scan.king.vm.ResultScanFileViewModel
import common.util.ui.toast.ToastUtil
import compress.core.core.ImageCompressor
import compress.core.core.CompressCallback
import java.io.File
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class PhotoAlbumActivity : BaseFileVMActivitySI<ResultScanFileViewModel>() {
    /**
     * Maximum number of images the user may pick, taken from the "selectNum" extra. A value of 1
     * switches to single-pick mode, where one tap ends the screen, and 0 is used when the extra is
     * absent.
     */
    private var selectNum = 0
    /**
     * Count of chosen items, updated by the taps handled in initData. While it is 0, the next-step
     * button only shows a toast.
     */
    private var selectorNumbered = 0
    /**
     * Gallery entries filled by getSystemPhotoList on an IO thread and then given to the adapter.
     * The click handlers look up entries here by adapter position.
     */
    private var paths = mutableListOf<SIPhotoAlbumBean>()
    /**
     * Tool id from the "index" extra, or -1 when the extra is absent. It picks the branch taken
     * after compression and is forwarded to the result screens.
     */
    private var index = -1
    /**
     * Built on first access, which needs the layout from setLayoutId to be set already so that
     * rv_photo_album can be found.
     */
    private val mAdapter: ChoosePictureAdapter by lazy {
        ChoosePictureAdapter(
            this,
            findViewById(R.id.rv_photo_album)
        )
    }
    override fun initVM(): ResultScanFileViewModel {
        return getViewModel()
    }

    /**
     * All six observers are bound to this activity's lifecycle. The word and pdf status codes
     * start a follow-up request, the excel code opens its result screen, and the three image-list
     * values end this screen.
     */
    override fun startObserve() {
        mViewModel.data_imgtoword.observe(this) {
            // Only the value 1000 continues; null or anything else ends the flow with a toast. On
            // success the dialog stays open while the second request runs, and its reply arrives
            // through data_imgs_word.
            if (it == null || it != 1000) {
                ToastUtil.showToast("转换失败")
                dismissProgressDialog()
            } else {
                // The follow-up request is built from whatever readFileByBytesTwo passes to its
                // callback for the cached pngtoword file.
                val file  = File(cacheDir, FileContans.pngtoword)
                readFileByBytesTwo(file.absolutePath ) {
                    mViewModel.wordtoimg(WordToImgRequestSI(it))
                }

            }
        }

        // Unlike the other two status observers, this one closes the dialog first because it ends
        // the flow either way. Code 1000 opens ExcelResultActivity with the tool index, and any
        // other value shows a toast.
        mViewModel.data_imgtoexcel.observe(this) {
            dismissProgressDialog()
            if (it == null || it != 1000) {
                ToastUtil.showToast("转换失败")
            }else{
                startActivity<ExcelResultActivity>("index" to index)
            }
        }
        // Same pattern as the word branch: on 1000 the dialog stays up and the cached pngtopdf
        // file feeds a pdftoimg request, whose reply comes through data_imgs_pdf.
        mViewModel.data_imgtopdf.observe(this) {
            if (it == null || it != 1000) {
                ToastUtil.showToast("转换失败")
                dismissProgressDialog()
            } else {
                val file  = File(cacheDir, FileContans.pngtopdf)
                readFileByBytesTwo(file.absolutePath ) {
                    mViewModel.pdftoimg(PdfToImgRequestSI(it))
                }
            }
        }

        // A null list only closes the dialog. A non-null list is passed as a Serializable extra to
        // ResultActivity, and this screen finishes so Back does not return to the picker.
        mViewModel.data_imgs_word.observe(this) {
            dismissProgressDialog()
            it?.let {
                val intent = Intent(this, ResultActivity::class.java)
                intent.putExtra("index", index)
                intent.putExtra("imgList", it as Serializable)
                startActivity(intent)
                finish()
            }
        }
        mViewModel.data_imgs_pdf.observe(this) {
            dismissProgressDialog()
            it?.let {
                val intent = Intent(this, ResultActivity::class.java)
                intent.putExtra("index", index)
                intent.putExtra("imgList", it as Serializable)
                startActivity(intent)
                finish()
            }
        }
        // Handled the same way as the word and pdf image lists.
        mViewModel.data_imgs_excel.observe(this) {
            dismissProgressDialog()
            it?.let {
                val intent = Intent(this, ResultActivity::class.java)
                intent.putExtra("index", index)
                intent.putExtra("imgList", it as Serializable)
                startActivity(intent)
                finish()
            }
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_choosepicture
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        isForcefulRetreat = true
        setTitleBack()
        // Both extras fall back to defaults when missing: selectNum to 0 and index to -1.
        intent?.let {
            selectNum = it.getIntExtra("selectNum", 0)
            index =   it.getIntExtra("index", -1)
        }
        setTitleText("相册选择")
        val nextStep = findViewById<TextView>(R.id.tv_next_step)
        RxUtilsSI.doubleClick(nextStep, object : RxUtilsSI.OnEvent
        {
            override fun onEventClick() {
                // Nothing runs until at least one image is chosen. The result list collects
                // compressed paths as the callbacks arrive.
                if (selectorNumbered > 0) {
                    val result = ArrayList<String>()
                    //获取选中的图片地址
                    val datas =
                        mAdapter.data.filter {
                            it.isChoose

                        }.map {
                            it.path
                        }
                    ImageCompressor.with(this@PhotoAlbumActivity)
                        .load(datas) //传人要压缩的图片列表
                        .ignoreBy(1024) //设置大小，单位 kb
                        .setCompressListener(object : CompressCallback {
                            override fun onStart() {}
                            override fun onSuccess(file: File?) {
                                file?.let {
                                    result.add(it.absolutePath)
                                }
                                // Compression reports one file at a time. The next step runs only
                                // when the number of collected paths equals the number selected,
                                // for example after the third of three onSuccess calls.
                                if (result.size == datas.size) {
                                    // Image-to-pdf and image-to-word go straight to ResultActivity
                                    // with the compressed paths and cameraType 2. No request is
                                    // made from this screen in that case.
                                    if (index == FileIndex.pngtopdf || index == FileIndex.pngtoword) {

                                        val intent =
                                            Intent(this@PhotoAlbumActivity, ResultActivity::class.java)
                                        intent.putExtra("index", index)
                                        intent.putExtra("imgList", result)
                                        intent.putExtra("cameraType", 2)
                                        startActivity(intent)
                                    } else {
                                        // Other tools show a dialog tied to mViewModel.call before
                                        // encoding. For pngtoexcel, the data_imgtoexcel observer
                                        // closes it.
                                        showProgressDialog(
                                            com.meishu.sdk.R.string.loading,
                                            call = mViewModel.call
                                        )
                                        lifecycleScope.launch(Dispatchers.IO) {
                                            // Each async is awaited inside map before the next one
                                            // starts, so the images are encoded one after another
                                            // and encodedImages keeps the order of result. runBlocking
                                            // holds this IO thread until all are done.
                                            runBlocking {
                                                // 每张图片依次读取并做两次 Base64 编码
                                                val encodedImages = result.map { file ->
                                                    async(Dispatchers.IO) {
                                                        val byteArray =
                                                            FileUtilSup.readFileByBytes(
                                                                file
                                                            )
                                                        // Each file is Base64-encoded with NO_WRAP, and the
                                                        // resulting bytes are encoded again. A 3-byte file
                                                        // therefore becomes 4 characters and then 8.
                                                        val encode =
                                                            Base64.encode(
                                                                Base64.encode(
                                                                    byteArray,
                                                                    Base64.NO_WRAP
                                                                ), Base64.NO_WRAP
                                                            )
                                                        String(encode, Charsets.UTF_8)
                                                    }.await()
                                                }
                                                // Only FileIndex.pngtoexcel sends a request here.
                                                // Its reply comes back through data_imgtoexcel.
                                                if (index == FileIndex.pngtoexcel){
                                                    val fileContent =
                                                        MultiimgtopdfRequestSI(
                                                            encodedImages
                                                        )
                                                    mViewModel.imgtoexcel(fileContent)
                                                }

                                            }
                                        }

                                    }


                                }
                            }

                            // A failure only shows the error message as a toast.
                            override fun onError(e: Throwable?) {
                                ToastUtil.showToast(e?.message.toString())
                            }
                        }).launch()
                } else {
                    ToastUtil.showToast("请选择图片")
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        // The selection bar is hidden in single-pick mode, where no count is shown.
        findViewById<LinearLayout>(R.id.ll_comm).visibility =
            if (selectNum == 1) View.GONE else View.VISIBLE
        // The adapter is given the limit before the list is loaded.
        mAdapter.selectNum = selectNum
        checkStoragePermission()
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.picture) {
                // In single-pick mode a tap acts at once. For CameraIndex.tpys the path opens
                // ImageCompressionActivity. For any other index, the path is returned to the
                // caller with result code 1 under the "path" extra.
                if (selectNum == 1) {
                    when (index) {
                        CameraIndex.tpys -> {
                            val intent =
                                Intent(this, ImageCompressionActivity::class.java)
                            intent.putExtra("data", paths[position].path!!)
                            startActivity(intent)
                        }
                        else -> {
                            val intent = Intent()
                            intent.putExtra("path", paths[position].path)
                            setResult(1, intent)
                            finish()
                        }
                    }

                } else {
                    // The limit blocks only new picks. With selectNum 9 and 9 images chosen,
                    // tapping a chosen item is still allowed and drops the count to 8.
                    if (selectorNumbered == selectNum && !paths[position].isChoose) {
                        ToastUtil.showToast("最多支持选择${selectNum}张")
                    } else {
                        mAdapter.updateItems(position)
                        // isChoose is read after updateItems, so the count follows the item's new
                        // state.
                        if (paths[position].isChoose) {
                            selectorNumbered++
                        } else {
                            selectorNumbered--
                        }
                        findViewById<TextView>(R.id.tv_selector_number).text =
                            "已选择图片${selectorNumbered}张"

                    }
                }
            }
        }
    }

    /**
     * 获取系统图库的图片
     */
    private fun getSystemPhotoList() {
        // The dialog opened here is closed on the main thread at the end of the suspend overload.
        showProgressDialog(com.meishu.sdk.R.string.loading)
        lifecycleScope.launch(Dispatchers.IO) {
            getSystemPhotoList(this@PhotoAlbumActivity)
        }
    }

    /**
     * Gallery loading starts from this override, after the base implementation runs.
     */
    override fun storagePermission() {
        super.storagePermission()
        getSystemPhotoList()
    }

    /**
     * 获取系统的图片文件，子线程去获取
     */
    private suspend fun getSystemPhotoList(context: Context) {
        val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // A null projection returns all columns, and rows come newest first by date taken.
        val cursor =
            contentResolver.query(contentUri, null, null, null, "datetaken DESC")
        while (cursor!!.moveToNext()) {
            val path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            // The extension is the text after the last dot, lowercased, so "IMG_1.JPG" gives
            // "jpg". For a path with no dot, lastIndexOf returns -1, the whole path is used, and
            // it matches no case.
            val suffix = path.substring(path.lastIndexOf(".") + 1, path.length).lowercase()
            val file = File(path)
            when (suffix) {
                "jpg", "jpeg", "png", "bmp" -> {
                    // Only rows with a listed extension whose file still exists on disk are kept.
                    // All other rows are skipped.
                    if (file.exists()) {
                        val bean = SIPhotoAlbumBean()
                        bean.path = path
                        paths.add(bean)
                    }
                }
            }
        }
        cursor.close()
        // Views and the adapter are touched only after switching back to the main thread.
        withContext(Dispatchers.Main) {
            dismissProgressDialog()
            findViewById<RecyclerView>(R.id.rv_photo_album).run {
                // The adapter is attached here, after loading, instead of in initView.
                adapter = mAdapter
                mAdapter.setNewInstance(paths)
            }
        }
    }
}
