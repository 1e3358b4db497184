/*
 * Lists scanned documents and images from the database, filtered by a list of file types, a sort
 * field and a search text, and lets the user open, rename or clear out entries. Every change to
 * those three values ends in mViewModel.querySpecificTypesWithSortByParams, whose result comes
 * back through file2List in startObserve and replaces the adapter's data. Item taps check the disk
 * first: entries whose files are gone have their records deleted on the IO dispatcher, then an
 * "updateFileList" event is posted on EventBus, which onEvent turns into a new query with the
 * current filters. initView registers with EventBus and onDestroy unregisters.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.adapter.FileADListAdapter
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.bean.MessageWrapSI
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.dialog.EncryptionDialog
import com.calbevo.superpower.scan.king.dialog.FileItemCommDialog
import com.calbevo.superpower.scan.king.ui.base.BaseVMFragmentSI
import com.calbevo.superpower.scan.king.ui.base.notifyAlbumRefresh
import com.calbevo.superpower.scan.king.ui.camera.CameraNew2Activity
import com.calbevo.superpower.scan.king.ui.camera.ScreenUtil
import com.calbevo.superpower.scan.king.util.PdfComm
import com.calbevo.superpower.scan.king.util.StatusBarUtilSI
import com.calbevo.superpower.scan.king.util.outputDirectory
import com.calbevo.superpower.scan.king.vm.CameraViewModel
import com.jakewharton.rxbinding.widget.RxTextView
import com.umeng.analytics.MobclickAgent
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_document_choose.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.support.v4.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import common.util.ui.toast.ToastUtil

class FileChooseFragment:BaseVMFragmentSI<CameraViewModel>(){

    /**
     * Built lazily, so requireActivity runs on first use, once the fragment is attached.
     */
    private val mAdapter by lazy { FileADListAdapter(requireActivity(), true) }

    /**
     * Created once and reused; the click handler sets fileBean before each show, and the callback
     * opens DocumentPrevActivity with that bean under "data" and the entered password under "pwd".
     */
    private val dialog_encryption: EncryptionDialog by lazy {
        EncryptionDialog(requireContext()) { fileBean, pwd ->
            startActivity(Intent(requireContext(), DocumentPrevActivity::class.java).apply {
                putExtra("data", fileBean)
                putExtra("pwd", pwd)
            })
        }
    }

    /**
     * Current type filter; starts as the same seven indexes the "all" button sets.
     */
    private var types: List<Int> = arrayListOf(
        FileTypeIndex.pdf,
        FileTypeIndex.excel,
        FileTypeIndex.ppt,
        FileTypeIndex.word,
        FileTypeIndex.txt,
        FileTypeIndex.png,
        FileTypeIndex.pngs
    )
    /**
     * Sort key passed to the query; the sort buttons set it to "time", "type" or "name".
     */
    private var field = "time"
    /**
     * Search text from et_search; empty until the first debounced text change.
     */
    private var search = ""

    override fun setLayoutResId() =R.layout.fragment_document_choose


    override fun initView() {
        EventBus.getDefault().register(this)
        StatusBarUtilSI.setMargin(requireContext(),et_search)
        // A query runs only once typing pauses for 500 ms, so typing "abc" quickly yields one
        // query with "abc" rather than three.
        RxTextView.textChanges(et_search).debounce(500, TimeUnit.MILLISECONDS).subscribe {
            search = it.toString()
            mViewModel.querySpecificTypesWithSortByParams(types,field,search)
        }

        tv_scan.setOnClickListener {
            //友盟统计事件
            MobclickAgent.onEvent(requireActivity(),"tv_scan")
            // Opens the camera screen with extra "index" set to 0.
            startActivity(Intent(requireContext(), CameraNew2Activity::class.java).apply { putExtra("index",0)  })
        }

        cg_sort.setOnClickListener {
            // 0 opens the sort-field panel, 1 the type-filter panel.
            showSortUI(0)
        }

        cg_sort_type.setOnClickListener {
            showSortUI(1)
        }

        // Each sort-field button sets field, highlights its row in group 0, then sort() closes the
        // panels and requeries with the current types and search.
        tv_sort_time.setOnClickListener {
            field = "time"
            resetSortCheck(0,0)
            sort()
        }

        tv_sort_type_l.setOnClickListener {
            field = "type"
            resetSortCheck(0,1)
            sort()
        }

        tv_sort_name.setOnClickListener {
            field = "name"
            resetSortCheck(0,2)
            sort()
        }

        // Each type button replaces the whole types list, highlights its row in group 1 and
        // requeries with the current field and search.
        tv_sort_type_png.setOnClickListener {
            types = arrayListOf(FileTypeIndex.png,FileTypeIndex.pngs)
            resetSortCheck(1,0)
            sort()
        }

        tv_sort_type_document.setOnClickListener {
            types = arrayListOf(FileTypeIndex.pdf,FileTypeIndex.excel,FileTypeIndex.ppt,FileTypeIndex.word,FileTypeIndex.txt)
            resetSortCheck(1,1)
            sort()
        }

        tv_sort_type_all.setOnClickListener {
            types = arrayListOf(FileTypeIndex.pdf,FileTypeIndex.excel,FileTypeIndex.ppt,FileTypeIndex.word,FileTypeIndex.txt,FileTypeIndex.png,FileTypeIndex.pngs)
            resetSortCheck(1,2)
            sort()
        }

        // Tapping the backdrop only closes the panels; no query is run.
        ll_bg.setOnClickListener {
            ll_bg.visibility = View.GONE
            ll_sort.visibility = View.GONE
            ll_sort_type.visibility = View.GONE
        }
    }

    /**
     * Hides the backdrop and both panels before querying, so the list refreshes with the panels
     * already closed.
     */
    private fun sort() {
        ll_bg.visibility = View.GONE
        ll_sort.visibility = View.GONE
        ll_sort_type.visibility = View.GONE
        mViewModel.querySpecificTypesWithSortByParams(types,field,search)
    }

    /**
     * Resets both tabs to hidden and unselected first, so at most one panel is open; a value other
     * than 0 or 1 leaves only the backdrop showing.
     */
    private fun showSortUI(i: Int) {
        ll_bg.visibility = View.VISIBLE
        ll_sort.visibility = View.GONE
        ll_sort_type.visibility = View.GONE

        // INVISIBLE rather than GONE keeps the indicators' space in the layout.
        v_sort.visibility = View.INVISIBLE
        v_sort_type.visibility = View.INVISIBLE

        tv_sort.setTextColor(Color.parseColor("#87888C"))
        tv_sort_type.setTextColor(Color.parseColor("#87888C"))

        when(i){
            0->{
                ll_sort.visibility = View.VISIBLE
                v_sort.visibility = View.VISIBLE
                tv_sort.setTextColor(Color.parseColor("#1C1D1E"))
            }
            1->{
                ll_sort_type.visibility = View.VISIBLE
                v_sort_type.visibility = View.VISIBLE
                tv_sort_type.setTextColor(Color.parseColor("#1C1D1E"))
            }
        }
    }

    /**
     * i picks the group (0 sort field, 1 type filter) and j the row; all three rows get the
     * unselected color, then row j gets the selected one. For example (1,2) highlights only
     * tv_sort_type_all.
     */
    private fun resetSortCheck(i: Int, j: Int) {
        when(i){
            0->{
                tv_sort_time.setTextColor(Color.parseColor("#87888C"))
                tv_sort_type_l.setTextColor(Color.parseColor("#87888C"))
                tv_sort_name.setTextColor(Color.parseColor("#87888C"))
                when(j){
                    0->{
                        tv_sort_time.setTextColor(Color.parseColor("#1C1D1E"))
                    }
                    1->{
                        tv_sort_type_l.setTextColor(Color.parseColor("#1C1D1E"))
                    }
                    2->{
                        tv_sort_name.setTextColor(Color.parseColor("#1C1D1E"))
                    }
                }
            }
            1->{
                tv_sort_type_png.setTextColor(Color.parseColor("#87888C"))
                tv_sort_type_document.setTextColor(Color.parseColor("#87888C"))
                tv_sort_type_all.setTextColor(Color.parseColor("#87888C"))
                when(j){
                    0->{ tv_sort_type_png.setTextColor(Color.parseColor("#1C1D1E")) }
                    1->{
                        tv_sort_type_document.setTextColor(Color.parseColor("#1C1D1E"))
                    }
                    2->{
                        tv_sort_type_all.setTextColor(Color.parseColor("#1C1D1E"))
                    }
                }
            }
        }
    }

    override fun initData() {
        // The first query runs before the adapter is attached; its result reaches the list through
        // the file2List observer.
        mViewModel.querySpecificTypesWithSortByParams(types,field,search)
        rv_document.adapter = mAdapter
        rv_document.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds 100 dp of space below the last item only; other items keep the default
                // offsets.
                if (parent.getChildAdapterPosition(view) == mAdapter.itemCount - 1) {
                    outRect.bottom = ScreenUtil.dpToPx(requireContext(), 100f)
                }
            }
        })

        // Three branches: a single-file entry whose file exists, a multi-image entry
        // (FileTypeIndex.pngs), and a single-file entry whose file is gone.
        mAdapter.setOnItemChildClickListener{
                _,view,position->
            val item = mAdapter.data!![position]

            if (item.type != FileTypeIndex.pngs && File(item.path).exists()) {
                when (view.id) {
                    R.id.root -> {
                        when (item.type) {
                            FileTypeIndex.pdf, FileTypeIndex.excel, FileTypeIndex.ppt, FileTypeIndex.word, FileTypeIndex.txt -> {
                                // Encrypted documents go through the password dialog; the return
                                // skips the plain preview below. clearPwd runs after show, so no
                                // earlier password stays in the dialog.
                                if (PdfComm.isPdfEncrypted(item.path)) {
                                    dialog_encryption.fileBean = item
                                    dialog_encryption.show()
                                    dialog_encryption.clearPwd()
                                    return@setOnItemChildClickListener
                                }
                                // Unencrypted documents open the preview with no password extra.
                                startActivity<DocumentPrevActivity>("data" to item)
                            }

                            FileTypeIndex.png -> {
                                startActivity<PicPrveActivity>("data" to item)
                            }
                        }
                    }

                    R.id.item_more -> {
                        showFileItemCommDialog(item)
                    }
                }
            } else if (item.type==FileTypeIndex.pngs){
                // multi-image entries keep their paths comma separated
                val split = item.path.split(",").filter { File(it).exists() }
                // Deletes the record only when every listed image is gone; for example with
                // "a.jpg,b.jpg" where only b.jpg is missing, split still holds a.jpg and the item
                // opens unchanged.
                if (split.isEmpty()){
                    // The database delete runs on IO; the toast and refresh event go back to Main,
                    // and the event makes onEvent requery.
                    lifecycleScope.launch (Dispatchers.IO){
                        AppDatabase.getInstance().File2Dao().deleteFileByUid(item.uid)
                        withContext(Dispatchers.Main){
                            ToastUtil.show("文件已不存在")
                            EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
                        }
                    }
                    return@setOnItemChildClickListener
                }
                when (view.id) {
                    R.id.root -> {
                        startActivity<PicPrveActivity>("data" to item)
                    }

                    R.id.item_more -> {
                        showFileItemCommDialog(item)
                    }
                }
            } else {
                // Missing single-file entries are removed by path instead of by uid, with the same
                // toast and refresh event.
                lifecycleScope.launch (Dispatchers.IO){
                    AppDatabase.getInstance().File2Dao().deleteFileByPath(item.path)
                    withContext(Dispatchers.Main){
                        ToastUtil.show("文件已不存在")
                        EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
                    }
                }
            }
        }

    }

    private fun showFileItemCommDialog(data: FileBean) {
        // The dialog hands back the new name; the record is read again by uid from the database,
        // so the rename applies to the stored row, and a missing row ends the coroutine without
        // changes.
        val dialog = FileItemCommDialog(requireContext()){
            name  ->
            lifecycleScope.launch (Dispatchers.IO){
                val s = AppDatabase.getInstance().File2Dao().queryFileByUid(data.uid) ?: return@launch
                s.name = name
                // Type 6 records are renamed in the database only. For other types, the file is
                // moved into outputDirectory. For example, the name "scan1" gives outputDirectory
                // + "/scan1." + getFileType(s.type), and the stored path is set to match; a name
                // another file holds, or a move that fails, leaves the record as it was.
                if(s.type != FileTypeIndex.pngs){
                    val newFile = File(outputDirectory,name+"."+getFileType(s.type))
                    if (newFile.exists() || !File(s.path).renameTo(newFile)) return@launch
                    s.path = outputDirectory+"/"+name+"."+getFileType(s.type)
                }

                // Saved only after the move above succeeds or was skipped; the album refresh uses
                // the stored path, which is the new path whenever the file was moved.
                AppDatabase.getInstance().File2Dao().updateFile(s)
                withContext(Dispatchers.Main){
                    requireContext().notifyAlbumRefresh(s.path)
                    EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
                }
            }

            true
        }
        // The dialog gets the item before it is shown.
        dialog.data = data
        dialog.show()
    }

    /**
     * The view model comes from Koin.
     */
    override fun initVM()= getViewModel<CameraViewModel>()

    override fun startObserve() {
        // Observed with the fragment as owner; an empty list shows ll_nodata, and every result
        // replaces the adapter's data and redraws the whole list.
        mViewModel.file2List.observe(this){
            ll_nodata.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            mAdapter.data = it.toMutableList()
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Unregisters here, pairing with the register call in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        //取消注册
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread; messages other than "updateFileList" are ignored, and the
     * requery reuses the current types, field and search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageWrapSR: MessageWrapSI) {
        if (messageWrapSR.message=="updateFileList"){
            mViewModel.querySpecificTypesWithSortByParams(types,field,search)
        }
    }
}
