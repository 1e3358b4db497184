/*
 * Shows a grid of image paths passed in through the intent, lets the user choose up to nine of
 * them, and shares the chosen paths through the bottom share button. initView reads the path list
 * into imgList, and initData wraps each path in an unchosen FileToPngBean, so initData relies on
 * imgList already being filled. chooseNum is shared state that counts chosen beans; the select-all
 * row and the per-item taps both update it and switch the select-all icon between two drawables.
 * Tapping the picture itself opens a preview of the whole list at that index.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.adapter.FileToPngBean
import com.calbevo.superpower.scan.king.adapter.PhotoPathToPngComplateAdapter
import com.calbevo.superpower.scan.king.ui.base.BaseFileActivitySI
import kotlinx.android.synthetic.main.activity_result_to_png_share.*
import common.util.ui.toast.ToastUtil
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.startActivity
import kotlin.math.min

class ResultToPngShareActivity : BaseFileActivitySI() {
    var imgList = mutableListOf<String>()

    override fun setLayoutId(): Int {
        return R.layout.activity_result_to_png_share
    }

    val mAdapter by lazy { PhotoPathToPngComplateAdapter(this) }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A missing extra falls back to an empty list; the cast expects the extra to be a mutable
        // list of strings.
        imgList = (intent.getSerializableExtra("imgList") ?: arrayListOf<String>()) as MutableList<String>
        isForcefulRetreat = true
        setTitleText("分享")
        setTitleBack()
        // share the paths of the chosen images, at most 9
        setBottomFileShare(iv_share, files = {
            val chosen = mAdapter.data.filter { it.choose }
            chosen.take(min(9, chosen.size)).map { it.path }
        }) {
        }
        ll_choose.setOnClickListener {

            mAdapter.data.forEach {
                // If every item is already chosen, all are cleared; otherwise all are chosen, e.g.
                // 12 images all become chosen here, and sharing then sends only the first 9.
                it.choose = !(chooseNum == mAdapter.data.size)
            }
            // Recounting from the data keeps chooseNum in step after the bulk change.
            chooseNum = mAdapter.data.filter { it.choose }.size
            if (chooseNum == mAdapter.data.size) {
                iv_choose.backgroundResource = R.drawable.gouxuan2
            } else {
                iv_choose.backgroundResource = R.drawable.gouxuan
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Starts at 0 to match the beans, which are all created unchosen.
     */
    var chooseNum = 0
    override fun initData() {
        super.initData()
        rv.adapter = mAdapter
        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val childAdapterPosition = parent.getChildAdapterPosition(view)

                // Expects a GridLayoutManager; any other layout manager makes this cast throw
                // ClassCastException.
                val layoutManager = parent.layoutManager as GridLayoutManager
                val spanCount = layoutManager.spanCount

                // All three branches set the same 6dp left and right insets, so every column gets
                // equal side spacing.
                if (childAdapterPosition % spanCount == 0) {
                    outRect.set(6.dp(), 0, 6.dp(), 0)
                } else if (childAdapterPosition % spanCount == spanCount - 1) {
                    outRect.set(6.dp(), 0, 6.dp(), 0)
                } else {
                    outRect.set(6.dp(), 0, 6.dp(), 0)
                }

                // every row but the first gets a top gap
                if (childAdapterPosition / spanCount != 0)
                    // With spanCount 3, position 4 is in row 1 and gets the 12dp top gap, while
                    // positions 0 to 2 get none.
                    outRect.top = 12.dp()


            }
        })
        mAdapter.setList(imgList.map { FileToPngBean(it, false) })
        mAdapter.notifyDataSetChanged()

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val itemData = mAdapter.data[position]
            when (view.id) {
                R.id.img_cl -> {
                    // Only adding a new choice is blocked at 9 or more; unchoosing an item is
                    // still allowed at the limit.
                    if (!itemData.choose && chooseNum >= 9) {
                        ToastUtil.showToast("最多选择9张图片")
                        return@setOnItemChildClickListener
                    }
                    // The counter moves by one in the same direction as the flip, so it stays
                    // equal to the number of chosen beans.
                    itemData.choose = !(itemData.choose)
                    if (itemData.choose) {
                        chooseNum += 1
                    } else {
                        chooseNum -= 1
                    }
                    // Only the state where every item is chosen shows the filled icon.
                    if (chooseNum == mAdapter.data.size) {
                        iv_choose.backgroundResource = R.drawable.gouxuan2
                    } else {
                        iv_choose.backgroundResource = R.drawable.gouxuan
                    }
                    adapter.notifyDataSetChanged()
                }
                R.id.img -> {
                    // Passes the full path list and the tapped position so the preview opens on
                    // that image.
                    startActivity<PicPrve2Activity>("imgList" to imgList, "imgIndex" to position)

                }

            }

        }
    }


}
