/*
 * Shows saved scan history as a three-column grid with an edit mode for selecting and deleting
 * entries. init reads ScanResultUtilsSI's history and either shows an empty view or passes control
 * to dealData, which refills mHistoryList, the list the adapter draws from. Checkbox clicks, the
 * select-all button and the delete dialog all read and write the beans' isSelected flags and the
 * shared isAllSelected flag. That flag decides whether deletion wipes the whole files folder or
 * only the selected entries' files, and init runs again afterwards to reload the view.
 */
package com.calbevo.superpower.scan.king.ui.scan

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.adapter.HistoryAdapterSI
import com.calbevo.superpower.scan.king.bean.HistoryBeanSI
import com.calbevo.superpower.scan.king.dialog.DeleteHistoryDialogSI
import com.calbevo.superpower.scan.king.ui.base.BaseActivitySI
import com.calbevo.superpower.scan.king.util.ScanResultUtilsSI
import com.calbevo.superpower.scan.king.util.StatusBarUtilSI
import kotlinx.android.synthetic.main.history_activity_si.*

class TxtHistoryActivitySI : BaseActivitySI() {
    // True while the screen is out of edit mode; the edit button flips it on each click.
    private var canEdit = true
    // Filled in place by dealData, so the adapter, built once around this same list, sees every
    // reload after notifyDataSetChanged.
    private var mHistoryList: MutableList<HistoryBeanSI> = ArrayList()
    // Shared by the checkbox listener, select-all and deleteHistory; when true, deletion clears
    // everything instead of only the selected beans.
    private var isAllSelected = false
    private var mAdapterSR: HistoryAdapterSI? = null
    override fun setLayoutId(): Int {
        return R.layout.history_activity_si
    }

    // Does nothing until dealData has created the adapter, for example when the history is empty.
    fun setCanEdit(canEdit: Boolean) {
        if (mAdapterSR!=null){
            mAdapterSR!!.setCanEdit(canEdit)
        }
    }
    private fun dealData() {
        // Clearing and refilling keeps the list reference the adapter holds, rather than swapping
        // in a new list it would not know about.
        mHistoryList.clear()
        mHistoryList.addAll(ScanResultUtilsSI.getHistoryList())
        if (mAdapterSR == null) {
            mAdapterSR = HistoryAdapterSI(this, mHistoryList)
            mAdapterSR!!.setOnItemClickListener(object : HistoryAdapterSI.OnItemClickListener{
                override fun onItemClick(view: View?, pos: Int) {
                    // Opens the detail screen with mode 1 and the tapped bean, looked up by
                    // adapter position in mHistoryList.
                    TxtDetailActivitySI.actionStart(this@TxtHistoryActivitySI, 1, mHistoryList[pos])
                }

            })
            rcv_history.adapter = mAdapterSR
        } else {
            mAdapterSR!!.notifyDataSetChanged()
        }
        if (mAdapterSR != null) {
            // Set again on every reload, replacing the earlier listener with an identical one.
            mAdapterSR!!.setOnCheckBoxClickListener(object : HistoryAdapterSI.OnCheckBoxClickListener{
                override fun onItemClick(pos: Int, checkBox: CheckBox?) {
                    Log.e("historyIds", "" + pos)
                    // Starts as true and drops to false at the first unselected bean, so it ends
                    // true only when every entry is checked.
                    isAllSelected = true
                    var historyIds = ""
                    var isDeleteStatus = false
                    for (bean in mHistoryList) {
                        // isSelected is nullable, so a bean with a null flag makes this throw.
                        if (bean.isSelected!!) {
                            if (TextUtils.isEmpty(historyIds)) {
                                historyIds += pos
                                Log.e("historyIds111", historyIds)
                            } else {
                                historyIds = "$historyIds,$pos"
                                Log.e("goodsIds222", historyIds)
                            }
                            isDeleteStatus = true
                        } else {
                            isAllSelected = false
                        }
                    }

                    if (isAllSelected) {
                        tv_all.text = "反选"
                    } else {
                        tv_all.text = "全选"
                    }
                    tv_delete.isEnabled = isDeleteStatus
                    if (!TextUtils.isEmpty(historyIds)) {
                        // Only the number of pieces is used; for example, with two of three beans
                        // checked the text reads 已选择(2), tv_all shows 全选 and delete is enabled.
                        val ids: List<String> = historyIds.split(",")
                        tv_select_num.text = "已选择(" + ids.size + ")"
                    } else {
                        tv_select_num.text = "已选择(0)"
                    }
                }

            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtilSI.setPaddingSmart(this, rl_history_top)
        // Three columns, scrolling vertically.
        rcv_history.layoutManager = GridLayoutManager(this@TxtHistoryActivitySI, 3, RecyclerView.VERTICAL, false)
        iv_back.setOnClickListener { finish() }

        tv_edit.setOnClickListener {
            if (canEdit) {
                getEdit()
            } else {
                getComplete()
            }
            // The new value is passed to the adapter after the flip, and the adapter is redrawn so
            // every item picks it up.
            canEdit = !canEdit
            setCanEdit(canEdit)
            getNotifi()
        }

        tv_all.setOnClickListener {
            isAllSelected = !isAllSelected
            getSelectall()
        }

        tv_delete.setOnClickListener {
            val deleteDialog = DeleteHistoryDialogSI(this@TxtHistoryActivitySI)
            deleteDialog.setOnSelectButtonListener(object : DeleteHistoryDialogSI.OnSelectButtonListener {
                override fun sure() {
                    deleteHistory()
                }
            })
            deleteDialog.show()
        }
    }

    fun getNotifi() {
        if (mAdapterSR!=null){
            mAdapterSR!!.notifyDataSetChanged()
        }
    }

    //删除历史记录
    fun deleteHistory() {
        var historyIds = ""
        if (isAllSelected) {
            if (mHistoryList.size > 0) {
                for (bean in mHistoryList) {
                    historyIds += "${bean.id},"
                }
                //删除文件夹下所有file
                val isSuccess = FileUtilSI.DeleteFolder(filesDir.path)
                Log.e("file path delete all", filesDir.path)
                if (isSuccess) {
                    updateBottomSatus()
                    //清空历史记录
                    ScanResultUtilsSI.clearHistory()
                    init()
                }
            }
        } else {
            if (mHistoryList.size > 0) {
                for (bean in mHistoryList) {
                    if (bean.isSelected!!) {
                        // Builds a string with a trailing comma, such as "4,7,"; toDelete skips
                        // the empty piece that split leaves at the end.
                        historyIds += "${bean.id},"
                    }
                }
                updateBottomSatus()
                toDelete(historyIds)
            }
        }
    }

    private fun getComplete() {
        tv_edit.text = "编辑"
        rl_bottom.visibility = View.GONE
    }

    private fun getEdit() {
        tv_edit.text = "取消"
        rl_bottom.visibility = View.VISIBLE
    }

    // Sets every bean to match isAllSelected, then updates the label, the count and the delete
    // button to match.
    private fun getSelectall() {
        Log.e("全选", isAllSelected.toString())
        if (isAllSelected) {
            tv_all.text = "反选"
            if (mHistoryList.isNotEmpty()) {
                tv_select_num.text = "已选择(" + mHistoryList.size + ")"
            } else {
                tv_select_num.text = "已选择(0)"
            }
            tv_delete.isEnabled = true
        } else {
            tv_all.text = "全选"
            tv_select_num.text = "已选择(0)"
            tv_delete.isEnabled = false
        }
        for (bean in mHistoryList) {
            bean.isSelected = isAllSelected
        }
        mAdapterSR?.notifyDataSetChanged()
    }

    // Resets the bottom bar to its nothing-selected state before the list is rebuilt.
    private fun updateBottomSatus() {
        tv_all.text = "全选"
        tv_select_num.text = "已选择(0)"
        tv_delete.isEnabled = false
    }

    override fun initData() {
        init()
    }

    private fun init() {
        // Reads the stored history directly, so after the last entry is deleted the empty view
        // replaces the grid.
        if (ScanResultUtilsSI.getHistoryList().size <= 0) {
            tv_edit.visibility = View.GONE
            rl_history.visibility = View.GONE
            ll_no_history.visibility = View.VISIBLE
        } else {
            tv_edit.visibility = View.VISIBLE
            rl_history.visibility = View.VISIBLE
            ll_no_history.visibility = View.GONE
            dealData()
        }
    }

    //删除选中的历史文件及记录
    private fun toDelete(historyIds: String) {
        if (!TextUtils.isEmpty(historyIds)) {
            val ids: List<String> = historyIds.split(",")
            for (id in ids) {
                if (!TextUtils.isEmpty(id)) {
                    // Each entry's text file is expected at filesDir/<id>-<app name>.txt.
                    var path = filesDir.path+"/$id-"+resources.getString(R.string.app_name)+".txt"

                    //删除文件
                    FileUtilSI.DeleteFolder(path)

                    //删除历史记录
                    val historyBean: HistoryBeanSI = ScanResultUtilsSI.findHistoryById(id)!!
                    ScanResultUtilsSI.deleteHistory(historyBean)
                }
            }
            //重新获取数据源
            init()
        }
    }
}
