/*
 * Shows album pictures with a choose marker and supports two modes: single-select (selectNum 1,
 * marker hidden) and multi-select. The update methods only change isChoose on the beans and then
 * notify the adapter. convert draws each marker from that flag, so the beans hold all of the
 * selection state.
 */
package com.calbevo.superpower.scan.king.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.SIPhotoAlbumBean

import com.bumptech.glide.Glide

class ChoosePictureAdapter(
    var mcontext: Context,
    recyclerView: RecyclerView,
    var selectNum: Int = 1
) :
    BaseQuickAdapter<SIPhotoAlbumBean, BaseViewHolder>(R.layout.xxx_item_choose_picture, null) {

    init {
        addChildClickViewIds(R.id.picture)
    }

    /**
     * Sets every item to the same flag, as in select-all or clear-all, then redraws the whole
     * list.
     */
    fun updateAllItems(ischoose: Boolean) {
        data.forEachIndexed { index, moment ->
            data[index].isChoose = ischoose
        }
        this.notifyDataSetChanged()
    }

    /**
     * Toggles one item for multi-select and redraws only that row, so other selections are kept.
     */
    fun updateItems(position: Int) {
        data[position].isChoose = !data[position].isChoose
        notifyItemChanged(position)
    }

    /**
     * Clears every item and then toggles position. Because that item was just cleared, it always
     * ends up chosen, so tapping the same picture again keeps it selected.
     */
    fun updateSingleItems(position: Int) {
        data.forEachIndexed { index, moment ->
            data[index].isChoose = false
        }
        data[position].isChoose = !data[position].isChoose
        this.notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: SIPhotoAlbumBean) {
        val picture = holder.getView<View>(R.id.picture) as ImageView
        val image_choose = holder.getView<View>(R.id.image_choose) as ImageView
        // the selection marker is only shown in multi-select mode
        image_choose.setVisibility(if (selectNum != 1) View.VISIBLE else View.GONE)

        Glide.with(mcontext)
            .load(item.path)
            .placeholder(R.mipmap.xxx_imag_default_big)
            .into(picture)

        // The marker is set on every bind so a recycled holder never shows the previous item's
        // state.
        if (item.isChoose) {
            holder.setImageResource(R.id.image_choose, R.mipmap.xxx_icon_choose)
        } else {
            holder.setImageResource(R.id.image_choose, R.mipmap.xxx_icon_yuan_stroke)
        }

    }


}
