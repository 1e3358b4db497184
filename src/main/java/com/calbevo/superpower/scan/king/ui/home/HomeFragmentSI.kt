/*
 * Runs the home screen: a list of saved documents, a row of tool buttons and an update prompt. The
 * list is filled by the view model. initData starts a query, and the file2List observer in
 * startObserve pushes the results into mAdapter. Any code that posts MessageWrapSI
 * "updateFileList" makes onEvent query again, so the list is redrawn after a rename or a delete.
 * EventBus registration in initView is paired with unregistration in onDestroy, and the tool
 * buttons only log an analytics event and then start camera, album or file-chooser activities with
 * extras.
 */
package com.calbevo.superpower.scan.king.ui.home

import com.calbevo.superpower.scan.king.ext.loadAdBanner
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.adapter.FileListAdapter
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.bean.MessageWrapSI
import com.calbevo.superpower.scan.king.bean.UpdateInfoBeanSI
import com.calbevo.superpower.scan.king.bean.YWallMsg
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.dialog.EncryptionDialog
import com.calbevo.superpower.scan.king.dialog.FileItemCommDialog
import com.calbevo.superpower.scan.king.dialog.NewVersionDialogSI
import com.calbevo.superpower.scan.king.ui.alltool.CameraIndex
import com.calbevo.superpower.scan.king.ui.alltool.DocumentPrevActivity
import com.calbevo.superpower.scan.king.ui.alltool.FileChooseActivity
import com.calbevo.superpower.scan.king.ui.alltool.FileIndex
import com.calbevo.superpower.scan.king.ui.alltool.FileTypeIndex
import com.calbevo.superpower.scan.king.ui.alltool.PicPrveActivity
import com.calbevo.superpower.scan.king.ui.alltool.getFileType
import com.calbevo.superpower.scan.king.ui.alltool.maxSelectNum
import com.calbevo.superpower.scan.king.ui.base.BaseVMFragmentSI
import com.calbevo.superpower.scan.king.ui.base.notifyAlbumRefresh
import com.calbevo.superpower.scan.king.ui.camera.CameraNew2Activity
import com.calbevo.superpower.scan.king.ui.camera.PhotoAlbumActivity
import com.calbevo.superpower.scan.king.ui.camera.ScreenUtil
import com.calbevo.superpower.scan.king.util.AppSizeUtilsSI
import com.calbevo.superpower.scan.king.util.ArithUtilSI
import com.calbevo.superpower.scan.king.util.PdfComm
import com.calbevo.superpower.scan.king.util.RxUtilsSI
import com.calbevo.superpower.scan.king.util.StatusBarUtilSI
import com.calbevo.superpower.scan.king.util.outputDirectory
import com.calbevo.superpower.scan.king.vm.MainViewModelSI
import com.jakewharton.rxbinding.view.RxView
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.fm_home.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.prefs.SettingsStore
import app.util.common.tools.AppInfo
import common.util.ui.toast.ToastUtil

class HomeFragmentSI : BaseVMFragmentSI<MainViewModelSI>() {
    /**
     * These three start at fixed defaults and are overwritten with random values in initView
     * before being written to SettingsStore.
     */
    var clearSize = 1.0
    var wxSize = 46.0
    var deepSize = 1.0
    /**
     * A single adapter instance is shared by the RecyclerView, the child-click listener, the item
     * decoration's last-position check and the file2List observer.
     */
    private val mAdapter by lazy {
        FileListAdapter(true)
    }

    /**
     * Built once and reused for every encrypted document. Its callback receives the record and the
     * typed password and opens DocumentPrevActivity with them as the "data" and "pwd" extras.
     */
    private val dialog_encryption by lazy {
        EncryptionDialog(requireContext()) { fileBean, pwd ->
            val intent = Intent(requireContext(), DocumentPrevActivity::class.java)
            intent.putExtra("data", fileBean)
            intent.putExtra("pwd", pwd)
            startActivity(intent)
        }
    }

    /**
     * The dialog's callback receives the new name as it. The record is re-read by uid on the IO
     * dispatcher, so the update applies to the stored row rather than to the list item. If no row
     * has that uid any more, nothing changes.
     */
    private fun showFileItemCommDialog(data: FileBean) {

        val dialog = FileItemCommDialog(requireContext()) {
            lifecycleScope.launch(Dispatchers.IO) {
                val dao = AppDatabase.getInstance().File2Dao()
                val bean = dao.queryFileByUid(data.uid) ?: return@launch
                bean.name = it
                // Type 6 records are renamed only in the database, with no file moved. Other types
                // move the file into outputDirectory under the new name and rewrite path to match;
                // a name another file holds, or a move that fails, leaves the record as it was. For example, name "report" with
                // extension "pdf" gives outputDirectory/report.pdf.
                if (bean.type != FileTypeIndex.pngs) {
                    val oldFile = File(bean.path)
                    val newFile: File =
                        File(outputDirectory, it + "." + getFileType(bean.type))
                    if (newFile.exists() || !oldFile.renameTo(newFile)) return@launch
                    bean.path = (outputDirectory + "/" + it + "." + getFileType(bean.type))
                }
                dao.updateFile(bean)
                // Switches back to the main thread before the media refresh and the event post.
                // The "updateFileList" event reaches onEvent below, which re-queries, so the
                // renamed entry appears in the list.
                withContext(Dispatchers.Main) {
                    notifyAlbumRefresh(requireContext(), bean.path)
                    EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
                }
            }
            // The callback returns true at once, while the rename is still running on IO, so the
            // returned value does not depend on whether the rename succeeded.
            return@FileItemCommDialog true
        }
        dialog.data = data
        dialog.show()
    }

    override fun setLayoutResId(): Int = R.layout.fm_home

    override fun initVM(): MainViewModelSI {
        return getViewModel()
    }

    override fun initData() {
        // Only starts the query. The rows arrive later through the file2List observer set up in
        // startObserve.
        mViewModel.querySpecificTypesWithSortByParams()
        rv_document.adapter = mAdapter
        // Adds 100dp of bottom space below the last row only. For example, with 5 items, only
        // position 4 gets the offset, so the last entry can scroll clear of whatever covers the
        // bottom of the screen.
        rv_document.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                if (parent.getChildAdapterPosition(view) == mAdapter.itemCount - 1) {
                    outRect.bottom = ScreenUtil.dpToPx(requireContext(), 100f)
                }
            }
        })
        // Three branches: a record that is not pngs and whose file exists is opened or gets its
        // menu. A pngs record is checked path by path. Any other record, meaning its single file
        // is gone, is deleted by path and the list is refreshed.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = mAdapter.data[position]
            if (bean.type != FileTypeIndex.pngs && File(bean.path).exists()) { //正常文件
                when (view.id) {
                    R.id.item_more -> {
                        showFileItemCommDialog(bean)
                    }

                    R.id.root -> {
                        when (bean.type) {
                            FileTypeIndex.pdf,
                            FileTypeIndex.excel,
                            FileTypeIndex.ppt,
                            FileTypeIndex.word,
                            FileTypeIndex.txt,
                                -> {
                                // The encryption check runs for pdf, excel, ppt, word and txt
                                // alike. fileBean is set before show so that the dialog's callback
                                // hands back this record.
                                if (PdfComm.isPdfEncrypted(bean.path)) {
                                    dialog_encryption.fileBean = bean
                                    dialog_encryption.show()
                                    dialog_encryption.clearPwd()
                                } else {
                                    requireActivity().startActivity<DocumentPrevActivity>("data" to bean)
                                }
                            }

                            // Record types not listed in this when, with a root click, fall
                            // through and do nothing.
                            FileTypeIndex.png -> {
                                requireActivity().startActivity<PicPrveActivity>("data" to bean)
                            }

                        }
                    }

                }
            } else if (bean.type == FileTypeIndex.pngs) { //拼图
                // A pngs record keeps several image paths joined by commas. Only paths that still
                // exist are kept. For example, "a.png,b.png" with only b.png on disk gives
                // [b.png]. The record is deleted only when none of its paths exists, and the
                // activity below still receives the whole bean.
                val paths = bean.path.split(",")
                val list = arrayListOf<String>()
                paths.forEach {
                    val file = File(it)
                    if (file.exists()) {
                        list.add(it)
                    }
                }
                if (list.isEmpty()) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        val dao = AppDatabase.getInstance().File2Dao()
                        // This branch deletes by uid, because the path holds several joined paths.
                        // The third branch deletes by path.
                        dao.deleteFileByUid(bean.uid)
                        withContext(Dispatchers.Main) {
                            ToastUtil.showToast("文件已不存在")
                            EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
                        }
                    }
                    // Stops here so that no dialog or preview opens for a record that has just
                    // been deleted.
                    return@setOnItemChildClickListener
                }
                when (view.id) {

                    R.id.item_more -> {

                        showFileItemCommDialog(bean)
                    }

                    R.id.root -> {

                        requireActivity().startActivity<PicPrveActivity>("data" to bean)
                    }

                }
            } else {
                // Reached for a record that is not pngs and whose file no longer exists on disk.
                // The row is deleted by its path and the list is refreshed through the same event.
                lifecycleScope.launch(Dispatchers.IO) {
                    val dao = AppDatabase.getInstance().File2Dao()
                    dao.deleteFileByPath(bean.path)
                    withContext(Dispatchers.Main) {
                        ToastUtil.showToast("文件已不存在")
                        EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
                    }
                }
            }

        }
    }
    /**
     * Holds the most recent update dialog. Each matching emission in startObserve replaces it.
     */
    private var mVersionDialogSR: NewVersionDialogSI? = null


    override fun initView() {
        // Registration here is paired with unregister in onDestroy. While registered, onEvent
        // receives every MessageWrapSI posted on the default bus.
        EventBus.getDefault().register(this)
        StatusBarUtilSI.setMargin(requireActivity(), ll_home_top)
        MobclickAgent.onEvent(requireContext(), "home-display")
        // For example, Math.random() of 0.37 gives 0.37 × 2 + 1 = 1.74 before ArithUtilSI.round is
        // applied with scale 1. wxSize with 0.5 gives 0.5 × 20 + 40 = 50.0.
        clearSize = ArithUtilSI.round(Math.random() * 2 + 1, 1)
        deepSize = ArithUtilSI.round(Math.random() * 2 + 1, 1)
        wxSize = ArithUtilSI.round(Math.random() * 20 + 40, 1)

        // The three random values are stored as scale min, step and max, in that pairing, so the
        // minimum (1.0 to 3.0) stays below the maximum (40.0 to 60.0).
        SettingsStore.getInstance().setScaleMin(clearSize)
        SettingsStore.getInstance().setScaleStep(deepSize)
        SettingsStore.getInstance().setScaleMax(wxSize)

        // Each tool button logs its own analytics event name before acting. Camera tools go
        // through toCamera with a CameraIndex value and the default scanFileIndex of 2.
        RxUtilsSI.doubleClick(iv_scan, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-codescan")
                toCamera(CameraIndex.qrCode)
            }
        })
        RxUtilsSI.doubleClick(ll_smwj, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-scanfile")
                toCamera(CameraIndex.scanFile)
            }
        })
        RxUtilsSI.doubleClick(ll_zjz, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-idphoto")
                toCamera(CameraIndex.cardID)
            }
        })
        RxUtilsSI.doubleClick(ll_wztq, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-OCR")
                toCamera(CameraIndex.wztq)
            }
        })
        RxUtilsSI.doubleClick(ll_sjcc, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-digitize")
                toCamera(CameraIndex.sjcc)
            }
        })
        RxUtilsSI.doubleClick(ll_cspz, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-obscure-word")
                toCamera(CameraIndex.cspz)
            }
        })
        RxUtilsSI.doubleClick(ll_kspg, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-arithmetic-check")
                toCamera(CameraIndex.kspg)
            }
        })
        // Image resizing uses toPhoto, which passes selectNum 1.
        RxUtilsSI.doubleClick(ll_tpys, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-image-resizing")
                toPhoto(CameraIndex.tpys)
            }
        })
        RxUtilsSI.doubleClick(ll_zjsb, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-IDscan")
                toCamera(CameraIndex.zjsb)
            }
        })
        // Both PDF tools open FileChooseActivity limited to FileTypeIndex.pdf, with isMultiple
        // left at its default of false.
        RxUtilsSI.doubleClick(ll_pdf_z_tp, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-pdftoimage")
                toFileChoose(FileIndex.pdftopng, FileTypeIndex.pdf)
            }
        })
        RxUtilsSI.doubleClick(ll_pdf_cf, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-SplitPDF")
                toFileChoose(FileIndex.pdfsplit, FileTypeIndex.pdf)
            }
        })
        RxUtilsSI.doubleClick(ll_tp_z_pdf, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-imagetopdf")
                // Image to PDF opens the album with maxSelectNum as the selection limit, not the
                // limit of 1 that toPhoto uses.
                startActivity(
                    Intent(requireContext(), PhotoAlbumActivity::class.java).putExtra(
                        "selectNum",
                        maxSelectNum
                    ).putExtra("index", FileIndex.pngtopdf)
                )
            }
        })
        RxUtilsSI.doubleClick(ll_more, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-officeFeature")

                // This button and the four tool tiles below all post the same YWallMsg(1000) after
                // their own analytics events. This fragment has no subscriber for YWallMsg.
                EventBus.getDefault().post(YWallMsg(1000))
            }
        })
        RxUtilsSI.doubleClick(tools1, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-pdfFeature")

                EventBus.getDefault().post(YWallMsg(1000))
            }
        })
        RxUtilsSI.doubleClick(tools2, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-wordFeature")
                EventBus.getDefault().post(YWallMsg(1000))
            }
        })
        RxUtilsSI.doubleClick(tools3, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-pptFeature")
                EventBus.getDefault().post(YWallMsg(1000))
            }
        })
        RxUtilsSI.doubleClick(tools4, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-excelFeature")
                EventBus.getDefault().post(YWallMsg(1000))
            }
        })

        RxUtilsSI.doubleClick(piv_top, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(requireActivity(), "home-click-banner-imagetoword")
                // The banner passes scanFileIndex 0 instead of the default 2 used by the other
                // scan entries.
                toCamera(CameraIndex.scanFile, 0)
            }
        })
        // Acts only when the scroll moves down the content, that is when scrollY grows. It reads
        // tv_zjwd's position on the screen, and once its top is above the screen edge it scrolls
        // back to the top and posts YWallMsg(1001). For example, scrollY going from 250 to 300
        // with location[1] = -12 triggers it. The jump back to the top lowers scrollY, so the next
        // event does not trigger again.
        RxView.scrollChangeEvents(ns).subscribe {
            // 判断是否向上滑动
            if (it.scrollY() > it.oldScrollY()) {
                // 获取 TextView 的位置
                var location = IntArray(2)
                tv_zjwd.getLocationOnScreen(location)
                // 判断 TextView 顶部是否已滑出屏幕
                val top = location[1]
                if (top < 0) {
                    ns.fullScroll(View.FOCUS_UP)
                    EventBus.getDefault().post(YWallMsg(1001))
                }
            }
        }
        // At start a banner is loaded only into a container that is visible. onHiddenChanged later
        // loads both banners whenever the fragment is shown again, without this visibility check.
        if (fl_a_container.visibility == View.VISIBLE) {
            loadAdBanner(requireActivity(),fl_a_container)
        }
        if (fl_a_container2.visibility == View.VISIBLE) {
            loadAdBanner(requireActivity(),fl_a_container2,"4")
        }
    }

    /**
     * isMultiple defaults to false, and both callers here keep that default.
     */
    private fun toFileChoose(index: Int, fileType: Int, isMultiple: Boolean = false) {
        val intent = Intent(requireContext(), FileChooseActivity::class.java)
        intent.putExtra("index", index)
        intent.putExtra("mimeType", fileType)
        intent.putExtra("isMultiple", isMultiple)
        startActivity(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The MAIN thread mode delivers the event on the main thread. Only the "updateFileList"
     * message starts a new query, and every other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageWrapSR: MessageWrapSI) {
        if (messageWrapSR.message == "updateFileList") {
            mViewModel.querySpecificTypesWithSortByParams()
        }
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadAdBanner(requireActivity(),fl_a_container)
            loadAdBanner(requireActivity(),fl_a_container2,"4")
        }
    }
    override fun onResume() {
        super.onResume()
    }
    /**
     * configValue is parsed as JSON into UpdateInfoBeanSI. The dialog is shown only when status is
     * 1, parsing gave an object, versionId is non-null, and AppSizeUtilsSI.isUpdata returns true
     * for the installed versionName against that versionId.
     */
    override fun startObserve() {
        mViewModel.data.observe(this) { update ->
            val updateData = Gson().fromJson(update.configValue, UpdateInfoBeanSI::class.java)
            if (update.status ==1 && updateData != null &&updateData.versionId!=null && AppSizeUtilsSI.isUpdata(
                    AppInfo.versionName(),
                    updateData.versionId!!
                )) {
                mVersionDialogSR = NewVersionDialogSI(
                    requireActivity(),
                    updateData.versionId,
                    updateData.versionBody,
                    updateData.downloadUrl,
                    updateData.mustUpdate,
                )
                mVersionDialogSR!!.show()
            }
        }

        // An empty list shows the iv_nodata placeholder. setList is followed by
        // notifyDataSetChanged, which also lays the rows out again, so the bottom offset moves to
        // the new last row.
        mViewModel.file2List.observe(this, {
            iv_nodata.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            mAdapter.setList(it)
            mAdapter.notifyDataSetChanged()
        })
    }

    /**
     * Extras "index" and "scanFileIndex" tell CameraNew2Activity which tool to start. Callers that
     * omit scanFileIndex send 2.
     */
    private fun toCamera(index: Int, scanFileIndex: Int = 2) {
        val intent = Intent(requireContext(), CameraNew2Activity::class.java)
        intent.putExtra("index", index)
        intent.putExtra("scanFileIndex", scanFileIndex)
        startActivity(intent)
    }

    /**
     * Opens the album with a selection limit of 1 and the given tool index.
     */
    private fun toPhoto(index: Int) {
        startActivity(
            Intent(
                requireContext(),
                PhotoAlbumActivity::class.java
            ).putExtra("selectNum", 1).putExtra("index", index)
        )
    }
}
