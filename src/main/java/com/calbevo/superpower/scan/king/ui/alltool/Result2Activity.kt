/*
 * Shows the pages of one or more chosen files as a grid that the user can select from and reorder,
 * then turns the chosen pages into a converted result and opens the matching result screen.
 * initView reads the operation code and file paths from the launching intent. initData then
 * fetches page previews, either through multipleFile for PDF work and for any multi-file set, or
 * by reading a single Word, Excel or PPT file and asking the view model to render it. Every later
 * step arrives through the LiveData observers registered in startObserve, which fill the grid,
 * write returned files into cacheDir and start ResultActivity, ExcelResultActivity or
 * TxtPrveActivity. The index field decides every branch, and chooseNum must match the number of
 * adapter items whose choose flag is set.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import com.calbevo.superpower.scan.king.ext.loadAdvertisement2
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.adapter.PhotoPathPdfComplateAdapter
import com.calbevo.superpower.scan.king.bean.ExcelToImgRequestSI
import com.calbevo.superpower.scan.king.bean.PdfPreviewRequestSI
import com.calbevo.superpower.scan.king.bean.PdfPreviewResponsSI
import com.calbevo.superpower.scan.king.bean.PdfProcessResponsSI
import com.calbevo.superpower.scan.king.bean.PdfToImgRequestSI
import com.calbevo.superpower.scan.king.bean.PdfToTextResponsSI
import com.calbevo.superpower.scan.king.bean.PptToImgRequestSI
import com.calbevo.superpower.scan.king.bean.WordToImgRequestSI
import com.calbevo.superpower.scan.king.ui.base.BaseFileVMActivitySI
import com.calbevo.superpower.scan.king.util.StatusBarUtilSI
import com.calbevo.superpower.scan.king.util.outputDirectory
import com.calbevo.superpower.scan.king.vm.MainViewModelSI
import kotlinx.android.synthetic.main.activity_result2_si.*
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.czhj.sdk.common.utils.FileUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import common.util.ui.toast.ToastUtil
import java.io.File
import java.util.Collections

class Result2Activity : BaseFileVMActivitySI<MainViewModelSI>() {


    /**
     * Most observers close the progress dialog first and then branch on index;
     * data_custom_merge_pdf is the exception, closing it only for merge, split or a null value.
     */
    override fun startObserve() {
        mViewModel.data_pdf_preview.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                // Page count label; for example, a 7-item list shows 共7页.
                tv_choose_count.text = "共" + it.size + "页"
                mAdapter.setList(it)
                mAdapter.notifyDataSetChanged()
            }
        }
        mViewModel.data_pdftotxt.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                // Decoding and writing the text file run on IO, and saveTxtResult switches back to
                // Main by itself before it opens the preview.
                lifecycleScope.launch(Dispatchers.IO) {
                    saveTxtResult(it)
                }
            }
        }
        mViewModel.data_error.observe(this) {
            dismissProgressDialog()
            // Only the value 1000 leads onward; any other value just closes the dialog.
            if (it == 1000) {
                if (index == FileIndex.pdftoword) {
                    // pdftoword and pdftoppt pass only the chosen pages' Base64 images, in the
                    // current grid order, while the exceltopdf, ppttopdf and wordtopdf branches
                    // pass every page whatever its selection.
                    startActivity<ResultActivity>("index" to index, "imgList" to mAdapter.data.filter {
                        it.choose
                    }.map {
                        it.imgBase64
                    })
                } else if (index == FileIndex.pdftoexcel) {
                    startActivity<ExcelResultActivity>("index" to index)
                } else if (index == FileIndex.pdftoppt) {
                    startActivity<ResultActivity>("index" to index, "imgList" to mAdapter.data.filter {
                        it.choose
                    }.map { it.imgBase64 })
                } else if (index == FileIndex.exceltopdf) {
                    startActivity<ResultActivity>(
                        "index" to index,
                        "imgList" to mAdapter.data.map { it.imgBase64 })
                } else if (index == FileIndex.ppttopdf) {
                    startActivity<ResultActivity>(
                        "index" to index,
                        "imgList" to mAdapter.data.map { it.imgBase64 })
                } else if (index == FileIndex.wordtopdf) {
                    startActivity<ResultActivity>(
                        "index" to index,
                        "imgList" to mAdapter.data.map { it.imgBase64 })
                } else if (index == FileIndex.pdftolongpng) {
                    startActivity<ResultActivity>("index" to index, "imgList" to mutableListOf(outputDirectory + "/" + FileContans.pdftolongpng))
                }
            }
        }
        // Carries the processed PDF. Merge and split save it and finish here, while the other PDF
        // conversions pass it on to a further request and leave the progress dialog open.
        mViewModel.data_custom_merge_pdf.observe(this) {
            if (it != null) {
                if (index == FileIndex.pdfmerge) {
                    dismissProgressDialog()
                    lifecycleScope.launch {
                        withContext(Dispatchers.IO) { saveMergedPdf(it) }
                        // The result screen starts once the merged PDF is written.
                        startActivity<ResultActivity>("index" to index, "imgList" to mAdapter.data.filter {
                            it.choose
                        }.map { it.imgBase64 })
                    }
                } else if (index == FileIndex.pdfsplit) {
                    dismissProgressDialog()
                    lifecycleScope.launch {
                        withContext(Dispatchers.IO) { saveSplitPdf(it) }
                        startActivity<ResultActivity>("index" to index, "imgList" to mAdapter.data.filter {
                            it.choose
                        }.map { it.imgBase64 })
                    }
                } else if (index == FileIndex.pdftoword) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        requestPdfToWord(it)
                    }
                } else if (index == FileIndex.pdftoexcel) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        requestPdfToExcel(it)
                    }
                } else if (index == FileIndex.pdftolongpng) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        PdfToLongImgTask(it, this@Result2Activity).send()
                    }
                } else if (index == FileIndex.pdftotxt) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        PdfToTxtTask(it, this@Result2Activity).send()
                    }
                } else if (index == FileIndex.pdftoppt) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        PdfToPptTask(it, this@Result2Activity).send()
                    }
                }
            } else {
                dismissProgressDialog()
            }
        }
        mViewModel.data_imgs.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                tv_choose_count.text = "共" + it.size + "页"
                // Rendered Office pages arrive as plain strings, so each one is wrapped with its
                // list position as the second field; for example, the third string becomes
                // PdfPreviewResponsSI(0, 2, s). Inside this lambda, index is the list position,
                // not the activity's field.
                mAdapter.setList(it.mapIndexed { index, s ->
                    PdfPreviewResponsSI(0, index, s)
                })
                mAdapter.notifyDataSetChanged()
            }
        }
        // Long-image result: one cacheDir path, chosen by index, is sent as imgList; for any other
        // index the list is sent empty.
        mViewModel.data_combineImages.observe(this) {
            dismissProgressDialog()
            if (it == 1000) {
                val pdfIntent = Intent(this@Result2Activity, ResultActivity::class.java)
                val mutableList = arrayListOf<String>()
                if (index == FileIndex.pdftolongpng) {
                    mutableList.add(File(cacheDir, FileContans.pdftolongpng).absolutePath)
                } else if (index == FileIndex.wordtolongpng) {
                    mutableList.add(File(cacheDir, FileContans.wordtolongpng).absolutePath)
                } else if (index == FileIndex.exceltolongpng) {
                    mutableList.add(File(cacheDir, FileContans.exceltolongpng).absolutePath)
                } else if (index == FileIndex.ppttolongpng) {
                    mutableList.add(File(cacheDir, FileContans.ppttolongpng).absolutePath)
                }
                pdfIntent.putExtra("index", index)
                pdfIntent.putExtra("imgList", mutableList)
                startActivity(pdfIntent)
            }
        }
    }

    override fun setLayoutId(): Int = R.layout.activity_result2_si
    override fun initVM(): MainViewModelSI {
        return getViewModel()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        super.initData()
        rv.adapter = mAdapter
        // Grid spacing: the first column gets 5dp on its right, the last column gets 5dp on its
        // left, middle columns get nothing, and every row after the first gets 10dp on top. With
        // spanCount 3, position 4 is column 1 and row 1, so it gets only the 10dp top gap.
        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view);
                // This cast throws ClassCastException if rv is given any layout manager other than
                // GridLayoutManager.
                val manager = parent.layoutManager as GridLayoutManager
                val spanCount = manager.spanCount
                // when takes the first match, so with spanCount 1 every item counts as the first
                // column and gets only the right gap.
                when (position % spanCount) {
                    0//第一列
                    -> {
                        outRect.set(0, 0, 5.dp(), 0)
                    }
                    spanCount - 1//最后一列
                    -> {
                        outRect.set(5.dp(), 0, 0, 0)
                    }
                }
                if (position / spanCount != 0) {//不是第一行时设置顶部间距
                    outRect.top = 10.dp()
                }
            }
        })
        // A tap on a page flips its choose flag and moves chooseNum up or down by one. The
        // select-all icon shows xz_select only when every page is chosen, for example 4 of 4.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.data[position]
            if (view.id == R.id.root) {
                item.choose = !item.choose
                if (item.choose) {
                    chooseNum++
                } else {
                    chooseNum--
                }
                tv_choose_num.text = "已选" + chooseNum + "页"
                if (chooseNum == mAdapter.data.size) {
                    iv_choose.backgroundResource = R.drawable.xz_select
                } else {
                    iv_choose.backgroundResource = R.drawable.xz_unselect
                }
                mAdapter.notifyDataSetChanged()
            }
        }
        // Dragging reorders mAdapter.data in place, so the later filter and map calls over the
        // data see the user's new order.
        val itemTouchHelper = ItemTouchHelper(ItemTouchCallback(mAdapter))
        itemTouchHelper.attachToRecyclerView(rv)
        // Exactly one path goes through singleFile, which picks a request by index. Any other
        // count, including zero, goes straight to multipleFileAsyncUpload.
        if (fileChoosePaths.size == 1) {
            singleFile()
        } else {
            // This branch shows the dialog here because singleFile shows its own on the other
            // branch.
            showProgressDialog(com.meishu.sdk.R.string.loading, call = mViewModel.call)
            multipleFile()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        isForcefulRetreat = true
        StatusBarUtilSI.setMargin(this, ll_top)
        index = intent.getIntExtra("index", -1)
        // The !! throws NullPointerException if the intent lacks fileChoosePaths, so every caller
        // must supply the array.
        fileChoosePaths = intent.getStringArrayExtra("fileChoosePaths")!!
        initTitle()
        iv_back.setOnClickListener {
            finish()
        }
        iv_exec.setOnClickListener {
            // The button refuses to run with nothing chosen; the dialog opened next is closed by
            // whichever observer receives the outcome.
            if (chooseNum == 0) {
                ToastUtil.show("至少选择一项")
                return@setOnClickListener
            }
            showProgressDialog(com.meishu.sdk.R.string.loading, call = mViewModel.call)
            loadAdvertisement2(
                this,
                IndexDispatchAction(this)
            )
        }
        ll_choose.setOnClickListener {
            mAdapter.data.forEach {
                // Select-all toggle: if every page is already chosen, all are cleared; otherwise
                // all are set. With 3 of 5 chosen, all 5 become chosen, and a second tap clears
                // them.
                it.choose = chooseNum != mAdapter.data.size
            }
            // chooseNum is recounted from the flags rather than adjusted, so afterwards it matches
            // the data exactly.
            chooseNum = mAdapter.data.filter {
                it.choose
            }.size
            tv_choose_num.text = "已选" + chooseNum + "页"
            if (chooseNum == mAdapter.data.size) {
                iv_choose.backgroundResource = R.drawable.xz_select
            } else {
                iv_choose.backgroundResource = R.drawable.xz_unselect
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The tap handler and the select-all handler keep this count in step with the choose flags,
     * and the exec button requires it to be above zero.
     */
    var chooseNum = 0

    /**
     * Moves the uploads off the main thread; the preview list comes back through data_pdf_preview.
     */
    private fun multipleFile() {
        lifecycleScope.launch(Dispatchers.IO) {
            // runBlocking holds this IO worker thread until multipleFileAsyncUpload returns.
            runBlocking {
                multipleFileAsyncUpload()
            }
        }
    }


    /**
     * Picks the request for a single file by index. PDF operations go through the upload path. The
     * Excel, PPT and Word groups read the file's bytes and ask the view model to render page
     * images, which arrive in data_imgs.
     */
    private fun singleFile() {
        showProgressDialog(com.meishu.sdk.R.string.loading, call = mViewModel.call)
        if (index == FileIndex.pdfmerge || index == FileIndex.pdfsplit || index == FileIndex.pdftoword || index == FileIndex.pdftoexcel || index == FileIndex.pdftopng || index == FileIndex.pdftolongpng || index == FileIndex.pdftotxt || index == FileIndex.pdftoppt) {
            multipleFile()
        } else if (index == FileIndex.exceltopng || index == FileIndex.exceltolongpng || index == FileIndex.exceltopdf) {
            readFileByBytesTwo(fileChoosePaths.first()) {
                mViewModel.exceltoimg(ExcelToImgRequestSI(it))
            }
        } else if (index == FileIndex.ppttopng || index == FileIndex.ppttolongpng || index == FileIndex.ppttopdf) {
            readFileByBytesTwo(fileChoosePaths.first()) {
                mViewModel.ppttoimg(PptToImgRequestSI(it))
            }
        } else if (index == FileIndex.wordtopng || index == FileIndex.wordtolongpng || index == FileIndex.wordtopdf) {
            readFileByBytesTwo(fileChoosePaths.first()) {
                mViewModel.wordtoimg(WordToImgRequestSI(it))
            }
        }
    }

    /**
     * Labels the exec button by index; indexes not listed here, such as exceltopng, keep the
     * layout's text.
     */
    private fun initTitle() {
        if (index == FileIndex.pdfmerge || index == FileIndex.pdfsplit) {
            iv_exec.text = "生成PDF"
        } else if (index == FileIndex.pdftoword) {
            iv_exec.text = "PDF转Word"
        } else if (index == FileIndex.pdftoexcel) {
            iv_exec.text = "PDF转Excel"
        } else if (index == FileIndex.pdftopng) {
            iv_exec.text = "PDF转图片"
        } else if (index == FileIndex.pdftolongpng) {
            iv_exec.text = "PDF转长图"
        } else if (index == FileIndex.pdftotxt) {
            iv_exec.text = "PDF转TxT"
        } else if (index == FileIndex.pdftoppt) {
            iv_exec.text = "PDF转PPT"
        } else if (index == FileIndex.exceltopdf) {
            iv_exec.text = "Excel转PDF"
        } else if (index == FileIndex.ppttopdf) {
            iv_exec.text = "PPT转PDF"
        } else if (index == FileIndex.wordtopdf) {
            iv_exec.text = "Word转PDF"
        } else if (index == FileIndex.wordtolongpng) {
            iv_exec.text = "Word转长图"
        } else if (index == FileIndex.exceltolongpng) {
            iv_exec.text = "Excel转长图"
        } else if (index == FileIndex.ppttolongpng) {
            iv_exec.text = "PPT转长图"
        }
    }

    /**
     * Both fields are set from the launching intent in initView.
     */
    var fileChoosePaths: Array<String> = arrayOf()
    var index = -1
    /**
     * Created on first use, so one adapter instance backs rv, the drag callback and every
     * observer.
     */
    val mAdapter: PhotoPathPdfComplateAdapter by lazy {
        PhotoPathPdfComplateAdapter(this)
    }

    /**
     * Each async is awaited right after it starts, so the files are processed one at a time in
     * fileChoosePaths order, and the result list keeps that order for the preview request. For
     * paths [a, b], a finishes before b begins.
     */
    private suspend fun CoroutineScope.multipleFileAsyncUpload() {
        val deferredList = ArrayList<String>()
        for (fileChoosePath in fileChoosePaths) {
            val deferred =
                this.async(Dispatchers.IO) { MultipleFileAsyncResult(fileChoosePath).invoke(this) }
            deferredList.add(deferred.await())
        }
        // With no paths, the request carries an empty list.
        val request = PdfPreviewRequestSI(deferredList)
        mViewModel.pdf_preview(request)
    }

    /**
     * Decodes the returned Base64 PDF and writes it under the fixed pdfmerge name in cacheDir; it
     * is called on IO from the data_custom_merge_pdf observer.
     */
    private fun saveMergedPdf(response: PdfProcessResponsSI) {
        FileUtil.writeToBuffer(
            Base64.decode(response.pdf, Base64.NO_WRAP), File(
                cacheDir,
                FileContans.pdfmerge
            ).absolutePath
        )
    }

    /**
     * Same as saveMergedPdf, but writes under the pdfsplit name.
     */
    private fun saveSplitPdf(response: PdfProcessResponsSI) {
        FileUtil.writeToBuffer(
            Base64.decode(response.pdf, Base64.NO_WRAP), File(
                cacheDir,
                FileContans.pdfsplit
            ).absolutePath
        )
    }

    private fun requestPdfToWord(response: PdfProcessResponsSI) {

        // Takes the UTF-8 bytes of response.pdf, encodes them as Base64 without line breaks, and
        // sends the result as the pdftoword request.
        response.pdf.toByteArray().let { bytes ->
            val pdf = String(Base64.encode(bytes, Base64.NO_WRAP))
            mViewModel.pdftoword(PdfToImgRequestSI(pdf))
        }

    }

    /**
     * Builds the pdftoexcel request the same way that requestPdfToWord builds its request.
     */
    private fun requestPdfToExcel(response: PdfProcessResponsSI) {
        response.pdf.toByteArray().let { bytes ->
            val pdf = String(Base64.encode(bytes, Base64.NO_WRAP))
            mViewModel.pdftoexcel(PdfToImgRequestSI(pdf))
        }
    }

    /**
     * Runs on IO from the data_pdftotxt observer. It decodes the Base64 text, turns the bytes into
     * a String with the default charset, writes it to the pdftotxt file in cacheDir and, from
     * writeToFile's callback, opens the preview.
     */
    private suspend fun saveTxtResult(
        response: PdfToTextResponsSI
    ) {
        val bytes = Base64.decode(response.txt, Base64.NO_WRAP)
        val latest = File(
            cacheDir,
            FileContans.pdftotxt
        )
        val path = latest.absolutePath
        writeToFile(path, String(bytes)){
            showTxtPreview(path)
        }
    }

    /**
     * Switches to Main because it is reached from an IO coroutine, and starting an activity
     * belongs on the main thread.
     */
    private suspend fun showTxtPreview(path: String){
        withContext(Dispatchers.Main){
            startTxtPreviewActivity(path)
        }

    }

    private fun startTxtPreviewActivity(path: String) {
        // TxtPrveActivity receives the text file's absolute path under the key data.
        startActivity<TxtPrveActivity>("data" to path)
    }

    //实现ItemTouchHelper拖拽回调类
    class ItemTouchCallback(private val adapter: PhotoPathPdfComplateAdapter) : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            0
    ) {
        /**
         * The drag flags allow all four directions and the swipe flags are 0, so items can be
         * dragged but never swiped away.
         */
        override fun onMove(
                recyclerView: RecyclerView,
                source: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = source.adapterPosition//得到拖动ViewHolder的position
            val toPosition = target.adapterPosition//得到目标ViewHolder的position
            // Moves by adjacent swaps so the items in between shift by one. Going from 1 to 4
            // swaps (1,2), (2,3) and (3,4), which puts the dragged item at 4 and moves items 2–4
            // to 1–3.
            if (fromPosition < toPosition) {
                //分别把中间所有的item的位置重新交换
                for (i in fromPosition until toPosition) {
                    Collections.swap(adapter.data, i, i + 1)
                }
            } else {
                // Upward mirror case: going from 4 to 1 swaps (4,3), (3,2) and (2,1).
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(adapter.data, i, i - 1)
                }
            }
            // Returning true tells ItemTouchHelper the move took place, so the drag goes on from
            // the new position.
            adapter.notifyItemMoved(fromPosition, toPosition)
            return true
        }

        /**
         * Left empty because the swipe flags are 0.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        /**
         * Greys the item being dragged; viewHolder is null when the state returns to idle, hence
         * the safe calls.
         */
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            viewHolder?.itemView?.setBackgroundColor(Color.GRAY)
        }

        /**
         * Runs when the drag ends and gives the item a white background again after the grey set
         * in onSelectedChanged.
         */
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            viewHolder.itemView.setBackgroundColor(Color.WHITE)
        }
    }
}
