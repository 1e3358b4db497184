/*
 * Shows converted page images in a grid, lets the user pick some, and copies the picked ones into
 * outputDirectory as one named group recorded in the app database. initView reads the source type
 * and image paths from the intent, initData builds the title, grid and selection handling, and
 * downloadFile does the copy. chooseNum counts chosen items and drives both the select-all icon
 * and the save guard. savePaths keeps each position's copied path between saves, so an image stays
 * copied until it is unchosen.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import com.calbevo.superpower.scan.king.ext.loadAdvertisement2
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.adapter.FileToPngBean
import com.calbevo.superpower.scan.king.adapter.PhotoPathToPngComplateAdapter
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.bean.MessageWrapSI
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.dialog.FileSaveDialog
import com.calbevo.superpower.scan.king.ui.base.BaseFileActivitySI
import com.calbevo.superpower.scan.king.ui.base.FileShareType
import com.calbevo.superpower.scan.king.ui.base.notifyAlbumRefresh
import com.calbevo.superpower.scan.king.util.DateUtilSI
import com.calbevo.superpower.scan.king.util.SIFileUtils
import com.calbevo.superpower.scan.king.util.outputDirectory
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import common.util.ui.toast.ToastUtil

class ResultToPngActivity:BaseFileActivitySI(){
    /**
     * Stays -1 when the intent has no "index" extra. It is compared with FileIndex values to pick
     * the title and to decide whether saving does anything.
     */
    var index = -1
    /**
     * Adapter rows are built from this list in order, so a row position is also an index into it.
     */
    var imgList = mutableListOf<String>()
    val mAdapter by lazy { PhotoPathToPngComplateAdapter(this) }
    /**
     * Group name shown in the title. downloadFile also uses it as the lookup key, so saving again
     * under the same name updates that record instead of adding one.
     */
    var saveName = ""
    /**
     * Must equal the number of beans whose choose is true. Each toggle adjusts it by one, and
     * select all recounts it.
     */
    var chooseNum = 0

    override fun setLayoutId(): Int {
        return R.layout.activity_result_to_png
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        // initTitle and the list below read index and imgList, which initView fills from the
        // intent, so those must be set before this runs.
        super.initData()
        initTitle()
        findViewById<RecyclerView>(R.id.rv).adapter = mAdapter

        findViewById<RecyclerView>(R.id.rv).addItemDecoration(object: RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                // The cast assumes the grid's layout manager is a GridLayoutManager; any other
                // manager throws here.
                val layoutManager = parent.layoutManager as GridLayoutManager
                val spanCount = layoutManager.spanCount
                // Every column branch sets the same 6.dp() left and right inset.
                when((childAdapterPosition)%spanCount){
                    0->{
                        outRect.set(6.dp(), 0, 6.dp(), 0)
                    }
                    spanCount-1->{
                        outRect.set(6.dp(), 0, 6.dp(), 0)
                    }
                    else->{
                        outRect.set(6.dp(), 0, 6.dp(), 0)
                    }
                }
                // Only rows after the first get a top gap. With spanCount 3, position 4 is row 1,
                // so its top is 12.dp(), while positions 0 to 2 get none.
                if((childAdapterPosition)/spanCount!=0){
                    outRect.top = 12.dp()
                }

            }
        })
        mAdapter.setList(imgList.map { FileToPngBean(it) })
        mAdapter.notifyDataSetChanged()
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = mAdapter.data[position]
            when(view.id){
                R.id.img->{
                    // Opens the preview on the full imgList at the tapped row, which works because
                    // rows and list entries share positions.
                    startActivity<PicPrve2Activity>("imgList" to imgList,"imgIndex" to position)
                }
                R.id.img_cl->{
                    bean.choose = !bean.choose
                    if(bean.choose){
                        chooseNum++
                    }else{
                        chooseNum--
                    }
                    // The select-all icon shows checked only when every row is chosen. With 3
                    // rows, choosing the third raises chooseNum to 3 and the icon becomes checked.
                    if(chooseNum==mAdapter.data.size){
                        findViewById<ImageView>(R.id.iv_choose).setBackgroundResource(R.mipmap.ic_select_all_checked)
                    }else{
                        findViewById<ImageView>(R.id.iv_choose).setBackgroundResource(R.mipmap.ic_select_all_unchecked)
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        index = intent.getIntExtra("index",-1)
        // A missing extra gives an empty list. A present one is cast to MutableList<String>.
        imgList = (intent.getSerializableExtra("imgList") ?: arrayListOf<String>()) as MutableList<String>
        setTitleBack {
            finish()
        }
        setBottomFileDownload {

        }
        findViewById<LinearLayout>(R.id.ll_choose).setOnClickListener {
            mAdapter.data.forEach {
                // If every row is already chosen, all are cleared; otherwise all are chosen. With
                // 2 of 5 chosen, all 5 become chosen; with 5 of 5, all become unchosen.
                it.choose = !(chooseNum == mAdapter.data.size)
            }
            // Recounted from the beans rather than adjusted, so chooseNum matches the rows after
            // the bulk change.
            chooseNum = mAdapter.data.filter { it.choose }.size
            if(chooseNum==mAdapter.data.size){
                findViewById<ImageView>(R.id.iv_choose).setBackgroundResource(R.mipmap.ic_select_all_checked)
            }else{
                findViewById<ImageView>(R.id.iv_choose).setBackgroundResource(R.mipmap.ic_select_all_unchecked)
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun initTitle(){

        seTitleEditShow(true)
        // Each of the four conversion types sets the folder icon and a rename callback that
        // replaces saveName and the title. Only the name prefix differs. For any other index,
        // saveName stays empty.
        if(index==FileIndex.pdftopng){
            setTitleFileIcon(FileTypeIndex.pngs)
            seTitleEdit(type = FileShareType.FILEFOLDER, call = {
                saveName = it
                setTitleText(saveName)
                false
            })
            saveName = "PDF转图片${DateUtilSI.convertMsToDate(System.currentTimeMillis(),"yyyy_MM_dd_HH_mm_ss_SSS")}"
        }else if(index==FileIndex.exceltopng){
            setTitleFileIcon(FileTypeIndex.pngs)
            seTitleEdit(type = FileShareType.FILEFOLDER, call = {
                saveName = it
                setTitleText(saveName)
                false
            })
            saveName = "Excel转图片${DateUtilSI.convertMsToDate(System.currentTimeMillis(),"yyyy_MM_dd_HH_mm_ss_SSS")}"
        }else if(index==FileIndex.ppttopng){
            setTitleFileIcon(FileTypeIndex.pngs)
            seTitleEdit(type = FileShareType.FILEFOLDER, call = {
                saveName = it
                setTitleText(saveName)
                false
            })
            saveName = "PPT转图片${DateUtilSI.convertMsToDate(System.currentTimeMillis(),"yyyy_MM_dd_HH_mm_ss_SSS")}"
        }else if(index==FileIndex.wordtopng){
            setTitleFileIcon(FileTypeIndex.pngs)
            seTitleEdit(type = FileShareType.FILEFOLDER, call = {
                saveName = it
                setTitleText(saveName)
                false
            })
            saveName = "Word转图片${DateUtilSI.convertMsToDate(System.currentTimeMillis(),"yyyy_MM_dd_HH_mm_ss_SSS")}"
        }
        setTitleText(saveName)
    }

    override fun downloadFile() {
        super.downloadFile()
        // Returns before the progress dialog opens, so nothing is shown or saved when no row is
        // chosen.
        if(chooseNum==0){
            ToastUtil.showToast("最少选择一项")
            return
        }

        showProgressDialog(R.string.file_saving)
        // The save work runs only from the callback passed to loadAdvertisement2.
        loadAdvertisement2(this,{
            when(index){
                FileIndex.pdftopng,FileIndex.exceltopng,FileIndex.ppttopng,FileIndex.wordtopng->{
                    lifecycleScope.launch(Dispatchers.IO){
                        // runBlocking holds this IO thread until every copy and the database write
                        // have finished, before the Main-thread step below runs.
                        runBlocking {
                            val dao = AppDatabase.getInstance().File2Dao()
                            // Looked up before copying, so the branch below decides between
                            // inserting a new record and updating an existing one.
                            var bean = dao.queryFileByName(saveName)
                            // Inside this lambda, index is the row position and hides the
                            // activity's index field.
                            mAdapter.data.forEachIndexed { index, fileToPngBean ->
                                if(fileToPngBean.choose){
                                    // A row already copied in an earlier save keeps its path and
                                    // is not copied again. Unchosen rows have their entry cleared,
                                    // so they drop out of the stored list.
                                    if(savePaths[index]==null){
                                        // Each copy is awaited at once, so files are copied one
                                        // after another in list order; the index keeps names apart.
                                        val savePath = async {
                                            // Name form is timestamp_index followed by
                                            // FileType.png. Copies made within the same
                                            // millisecond still get different names through the
                                            // row index.
                                            val newPath = File(outputDirectory, "${DateUtilSI.convertMsToDate(System.currentTimeMillis(),"yyyy_MM_dd_HH_mm_ss_SSS")}_$index.${FileType.png}").absolutePath
                                            SIFileUtils.copyFile(fileToPngBean.path, newPath)
                                            newPath
                                        }
                                        savePaths[index] = savePath.await()
                                    }
                                }else{
                                    savePaths[index] = null
                                }
                            }
                            if(bean==null){
                                // Stored path is the comma-joined list of saved paths, and the
                                // first one becomes the preview. The list is never empty here,
                                // because chooseNum is at least 1 and every chosen row gets a
                                // path. file_index uses the activity's index, since this is
                                // outside the row loop.
                                bean = FileBean(0, savePaths.map { it.value }.filterNotNull().joinTo(StringBuffer(),",").toString(),FileTypeIndex.pngs,
                                    savePaths.map { it.value }.filterNotNull()[0], saveName,0, System.currentTimeMillis(),file_index = index)
                                dao.insertFile(bean)
                            }else{
                                // An existing record under this name gets its path list and
                                // preview replaced by the current selection.
                                bean!!.path = savePaths.map { it.value }.filterNotNull().joinTo(StringBuffer(),",").toString()
                                bean!!.prevPath = savePaths.map { it.value }.filterNotNull()[0]
                                dao.updateFile(bean)
                            }
                            // Media refresh, the event and the dialogs are UI work, so they switch
                            // to the main thread.
                            withContext(Dispatchers.Main){
                                savePaths.forEach {
                                    if (it.value!=null){
                                        notifyAlbumRefresh(this@ResultToPngActivity,it.value!!)
                                    }
                                }
                                // Tells other listeners on the default EventBus that the file list
                                // has changed.
                                EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
                                dismissProgressDialog()
                                FileSaveDialog(this@ResultToPngActivity, FileTypeIndex.pngs,saveName,
                                    FileChooseActivity::class.java,{
                                        // More than 9 chosen images open a separate share screen
                                        // with their paths. Exactly 10, for example, takes this
                                        // branch, while 9 use the bottom share bar.
                                        if(chooseNum>9){
                                            startActivity<ResultToPngShareActivity>(
                                                "imgList" to mAdapter.data.filter { it.choose }.map { it.path })
                                        }else{
                                            setBottomFileShare(files = {
                                                mAdapter.data.filter { it.choose }.map { it.path }
                                            }){

                                            }
                                        }
                                    }).show()
                            }
                        }
                    }
                }
            }
        })

    }
}
