/*
 * Drives a CameraX capture screen whose behaviour is chosen by index: a photo from the shutter or
 * the album passes through onPhoto, which adds a page to imgList, opens a result screen directly,
 * or sends the file to CameraViewModel, whose LiveData observers open the matching screen. imgList
 * is shared by the done button, the scan-file round trip in onActivityResult and the back-press
 * check. bindCameraUseCases needs cameraProvider from setUpCamera and the executor created in
 * initView. The single imageCapture instance carries the flash setting across rebinds.
 */
package com.calbevo.superpower.scan.king.ui.camera

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.concurrent.futures.await
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.dialog.WmBaseDialog
import com.calbevo.superpower.scan.king.dialog.WmIDPhotoUseDialogWm
import com.calbevo.superpower.scan.king.dialog.WmKspgScanUseDialogWm
import com.calbevo.superpower.scan.king.dialog.WmPDFScanUseDialogWm
import com.calbevo.superpower.scan.king.dialog.WmQuitTipDialogWm
import com.calbevo.superpower.scan.king.dialog.WmSJScanUseDialogWm
import com.calbevo.superpower.scan.king.dialog.WmSPZScanUseDialogWm
import com.calbevo.superpower.scan.king.ui.alltool.CameraIndex
import com.calbevo.superpower.scan.king.ui.alltool.ResultScanFileActivity
import com.calbevo.superpower.scan.king.ui.alltool.ResultScanSjccActivity
import com.calbevo.superpower.scan.king.ui.alltool.ResultScanTxtActivity
import com.calbevo.superpower.scan.king.ui.alltool.ScanFilePreActivity
import com.calbevo.superpower.scan.king.ui.alltool.TxtResultActivity
import com.calbevo.superpower.scan.king.ui.alltool.WebResouceActivity
import com.calbevo.superpower.scan.king.ui.base.BaseVMActivitySI
import com.calbevo.superpower.scan.king.util.MmkvUtilSI
import com.calbevo.superpower.scan.king.vm.CameraViewModel
import common.util.ui.toast.ToastUtil
import java.io.File
import java.io.Serializable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The camera screen: one tab per mode (CameraIndex order), a shutter, the album and the flash.
 * Each photo goes to its mode's result screen; document scans collect pages until "完成".
 */
class CameraNew2Activity : BaseVMActivitySI<CameraViewModel>() {

    /**
     * Current mode from the "index" extra; also the tab position selected in startObserve, the
     * suffix of the guide-dialog key and an extra passed to most result screens.
     */
    var index = CameraIndex.qrCode
    /**
     * From the "scanFileIndex" extra (default 2); toScanFileResult sends pages to
     * ScanFilePreActivity only when it is 0.
     */
    var scanFileIndex = 2
    /**
     * Null until setUpCamera's await succeeds; bindCameraUseCases does nothing while it is null.
     */
    var cameraProvider: ProcessCameraProvider? = null
    var lensFacing: Int = CameraSelector.LENS_FACING_BACK
    /** Built once and bound again on every rebind (tab or lens change). */
    private val imageCapture: ImageCapture = ImageCapture.Builder()
        .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
        .build()
    /**
     * The camera from the last successful bind; a bind that throws leaves it unchanged.
     */
    private var camera: Camera? = null
    /**
     * One worker thread that runs both the frame analyzer and the capture callbacks; it must exist
     * before bindCameraUseCases or takePhoto runs, and is shut down in onDestroy.
     */
    private lateinit var cameraExecutor: ExecutorService
    /** 1 flash on, 0 off; every assignment redraws iv_light. */
    private var lightStatus: Int by LightIconObserver(this, 0)
    /** Pages of a document scan, in the order they were taken. */
    private var imgList = arrayListOf<String>()
    /**
     * Guide of the current mode; initDialog dismisses the previous one before replacing it.
     */
    private var useDialog: WmBaseDialog? = null

    companion object {
        private const val TAG = "CameraXBasic"
        /**
         * Request codes told apart in onActivityResult.
         */
        private const val REQUEST_ALBUM = 100
        private const val REQUEST_SCAN_FILE = 101
    }

    override fun setLayoutId(): Int = R.layout.activity_camera_new2

    override fun initVM(): CameraViewModel = getViewModel()

    override fun initView(savedInstanceState: Bundle?) {
        index = intent.getIntExtra("index", CameraIndex.qrCode)
        scanFileIndex = intent.getIntExtra("scanFileIndex", 2)
        // The card-ID mode opens on the front lens, every other mode on the back lens; setUpCamera
        // applies the same rule again.
        lensFacing = if (index == CameraIndex.cardID) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
        cameraExecutor = Executors.newSingleThreadExecutor()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.iv_light).setOnClickListener {
            lightStatus = if (lightStatus == 1) 0 else 1
            // Set on the shared imageCapture, so the mode holds for later shots and survives
            // rebinds.
            imageCapture.flashMode = if (lightStatus == 1) ImageCapture.FLASH_MODE_ON else ImageCapture.FLASH_MODE_OFF
        }
        findViewById<ImageView>(R.id.iv_take_photo).setOnClickListener { takePhoto() }
        findViewById<ImageView>(R.id.iv_album).setOnClickListener {
            // Asks the album for one picture; onActivityResult takes its "path" only when
            // resultCode is 1.
            startActivityForResult(
                Intent(this, PhotoAlbumActivity::class.java).putExtra("selectNum", 1).putExtra("index", index),
                REQUEST_ALBUM
            )
        }
        findViewById<TextView>(R.id.tv_done).setOnClickListener { toScanFileResult() }
        initView()
    }

    /** Shows the views of the current mode; called again by TabSelectListener. */
    fun initView() {
        val tvDone = findViewById<TextView>(R.id.tv_done)
        tvDone.visibility = if (index == CameraIndex.scanFile && imgList.isNotEmpty()) View.VISIBLE else View.GONE
        // E.g. in scan-file mode with three pages taken the button reads "完成(3)"; in any other
        // mode, or with no pages, it is hidden.
        tvDone.text = "完成(${imgList.size})"
    }

    override fun initData() {
        // The loaded names arrive through the functions observer, which builds the tabs.
        mViewModel.getFuncationData()
        // lifecycleScope cancels the setup if the activity is destroyed first.
        lifecycleScope.launch { CameraSetupTask(this@CameraNew2Activity).run() }
        initDialog()
    }

    /** The usage guide of the current mode, shown the first time that mode is opened. */
    fun initDialog() {
        useDialog?.dismiss()
        useDialog = when (index) {
            CameraIndex.scanFile -> WmPDFScanUseDialogWm(this)
            CameraIndex.cardID -> WmIDPhotoUseDialogWm(this)
            CameraIndex.sjcc -> WmSJScanUseDialogWm(this)
            CameraIndex.cspz -> WmSPZScanUseDialogWm(this)
            CameraIndex.kspg -> WmKspgScanUseDialogWm(this)
            else -> null
        }
        // The flag key is per mode, e.g. index 3 gives "showCameraUseDialog3"; an unset key reads
        // false, so each guide shows once, and the flag is stored before showing.
        if (useDialog != null && !MmkvUtilSI.getBoolean("showCameraUseDialog$index")) {
            MmkvUtilSI.set("showCameraUseDialog$index", true)
            useDialog?.show()
        }
    }

    override fun startObserve() {
        // Each emission appends one tab per name and selects the tab at position index before
        // adding TabSelectListener, so that first selection does not reach the listener.
        mViewModel.functions.observe(this) { list ->
            val tabs = findViewById<TabLayout>(R.id.tab_function)
            list.forEach { tabs.addTab(tabs.newTab().setText(it)) }
            // getTabAt gives null for a position past the last tab, and then nothing is selected.
            tabs.getTabAt(index)?.select()
            tabs.addOnTabSelectedListener(TabSelectListener(this))
        }
        mViewModel.qrcodeData.observe(this) {
            dismissProgressDialog()
            // Takes the first text of the first code; a missing list or item at any level yields
            // null.
            val text = it?.codes_result?.firstOrNull()?.text?.firstOrNull()
            if (text == null) {
                ToastUtil.showToast("未识别到内容")
            } else if (text.startsWith("http")) {
                startActivity<WebResouceActivity>("data" to text, "index" to index)
            } else {
                startActivity<TxtResultActivity>("data" to it as Serializable, "index" to index)
            }
        }
        mViewModel.scanTxtData.observe(this) {
            dismissProgressDialog()
            // A null result only shows the "nothing recognised" toast.
            if (it == null) ToastUtil.showToast("未识别到内容")
            else startActivity<TxtResultActivity>("data" to it, "index" to index)
        }
        mViewModel.textRecognitionData.observe(this) {
            dismissProgressDialog()
            // A null result is dropped silently; otherwise the text is URL-encoded into a search
            // query opened in WebResouceActivity.
            it?.let {
                startActivity<WebResouceActivity>("data" to "https://hanyu.baidu.com/s?wd=" + Uri.encode(it), "index" to index)
            }
        }
    }

    suspend fun setUpCamera() {
        try {
            // await suspends until the provider is ready; on failure the error is logged and
            // cameraProvider keeps its previous value, so the bind below may do nothing.
            cameraProvider = ProcessCameraProvider.getInstance(this).await()
        } catch (exc: Exception) {
            Log.e(TAG, "Camera initialization failed", exc)
        }
        lensFacing = if (index == CameraIndex.cardID) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
        bindCameraUseCases()
    }

    fun bindCameraUseCases() {
        val cameraProvider = cameraProvider ?: return
        val previewView = findViewById<PreviewView>(R.id.view_finder)
        // If the device has no camera with this lens facing, binding throws and is caught below.
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
        val preview = Preview.Builder().build()
        val imageAnalyzer = ImageAnalysis.Builder().build().also {
            // Frames are analysed on cameraExecutor, off the main thread.
            it.setAnalyzer(cameraExecutor, LuminosityAnalyzer(LuminosityLogger))
        }
        // Releases every use case bound before, so the same imageCapture can be bound again.
        cameraProvider.unbindAll()
        try {
            // Bound to this activity's lifecycle, so the camera opens and closes with it.
            camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture, imageAnalyzer)
            preview.setSurfaceProvider(previewView.surfaceProvider)
        } catch (exc: Exception) {
            Log.e(TAG, "Use case binding failed", exc)
        }
    }

    private fun takePhoto() {
        // Named by the current time in milliseconds inside the cache folder, so each shot gets a
        // new file.
        val photoFile = File(cacheDir, "${System.currentTimeMillis()}.jpg")
        val metadata = ImageCapture.Metadata().apply {
            // Front-lens shots are flagged as mirrored horizontally.
            isReversedHorizontal = lensFacing == CameraSelector.LENS_FACING_FRONT
        }
        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).setMetadata(metadata).build()
        // The callbacks run on cameraExecutor, not the main thread.
        imageCapture.takePicture(outputOptions, cameraExecutor, object : ImageCapture.OnImageSavedCallback {
            override fun onError(exc: ImageCaptureException) {
                // A failed capture is only logged; the user gets no message.
                Log.e(TAG, "Photo capture failed: ${exc.message}", exc)
            }

            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                // Moves back to the main thread before touching views or starting activities.
                runOnUiThread { onPhoto(photoFile.absolutePath) }
            }
        })
    }

    /** Sends a photo (taken or picked) on to the current mode's result. */
    private fun onPhoto(path: String) {
        when (index) {
            CameraIndex.scanFile -> {
                // Pages are collected instead of processed; initView updates the done button's
                // count.
                imgList.add(path)
                initView()
            }
            CameraIndex.cardID -> startActivity<WmIDPhotoActivity>("data" to path)
            CameraIndex.wztq, CameraIndex.zjsb -> startActivity<ResultScanTxtActivity>("data" to path, "index" to index)
            CameraIndex.sjcc, CameraIndex.kspg -> ResultScanSjccActivity.launch(this, path, index)
            else -> {
                // Other modes send the file to the view model; the qrcodeData, scanTxtData and
                // textRecognitionData observers each call dismissProgressDialog.
                showProgressDialog(R.string.loading, false, mViewModel.call)
                mViewModel.readFileByBytesTwo(path) { ScanResultHandler(this)(it) }
            }
        }
    }

    /** Image → document (scanFileIndex 0) checks the pages first; a scanned file opens its results. */
    private fun toScanFileResult() {
        val cls = if (scanFileIndex == 0) ScanFilePreActivity::class.java else ResultScanFileActivity::class.java
        // imgList is copied, so the extra is a separate ArrayList; the answer comes back under
        // REQUEST_SCAN_FILE.
        startActivityForResult(
            Intent(this, cls).putExtra("imgList", ArrayList(imgList)).putExtra("index", index)
                .putExtra("scanFileIndex", scanFileIndex),
            REQUEST_SCAN_FILE
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The album signals success with resultCode 1, not RESULT_OK.
        if (requestCode == REQUEST_ALBUM && resultCode == 1) {
            data?.getStringExtra("path")?.let { onPhoto(it) }
        } else if (requestCode == REQUEST_SCAN_FILE) {
            // ScanFilePreActivity hands back its (cropped, shortened) pages on back, 2 once converted.
            imgList = if (resultCode == 1) ArrayList(data?.getSerializableExtra("imgList") as? List<String> ?: imgList) else arrayListOf()
            // The assignment above keeps the current pages when resultCode is 1 but no list comes
            // back, and clears them for any other code, a cancel included; initView then redraws
            // the done button.
            initView()
        }
    }

    override fun onBackPressed() {
        // Only a scan holding pages asks before leaving; sure() finishes, otherwise the screen
        // stays.
        if (index == CameraIndex.scanFile && imgList.isNotEmpty()) {
            WmQuitTipDialogWm(this).apply {
                setOnSelectButtonListener(object : WmQuitTipDialogWm.OnSelectQuitListener {
                    override fun sure() {
                        finish()
                    }
                })
            }.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown lets queued tasks finish but accepts no new ones.
        cameraExecutor.shutdown()
    }

    /** Average luminosity of each preview frame's Y plane, handed to the listener. */
    private class LuminosityAnalyzer(private val listener: (Double) -> Unit) : ImageAnalysis.Analyzer {
        override fun analyze(image: ImageProxy) {
            // Plane 0 is the luminance (Y) plane of the default YUV_420_888 analysis format.
            val buffer = image.planes[0].buffer
            val data = ByteArray(buffer.remaining()).also { buffer.get(it) }
            // Masking with 0xFF turns signed bytes into 0..255, e.g. byte -1 becomes 255, before
            // averaging.
            listener(data.map { it.toInt() and 0xFF }.average())
            // Closing the frame lets CameraX deliver the next one; without it analysis stalls.
            image.close()
        }
    }
}
