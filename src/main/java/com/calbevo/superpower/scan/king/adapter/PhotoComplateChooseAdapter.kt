/*
 * Shows album photos with a selectable checkbox per row. The choice state lives in each
 * SIPhotoAlbumBean's isChoose flag, and convert only mirrors it as an icon. The owner listens for
 * checkbox child clicks and calls updateItems, or calls updateAllItems for select-all or
 * clear-all, then reads the flags back from data.
 */
package com.calbevo.superpower.scan.king.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.SIPhotoAlbumBean
import com.bumptech.glide.Glide

class PhotoComplateChooseAdapter(
    var mcontext: Context
) : BaseQuickAdapter<SIPhotoAlbumBean, BaseViewHolder>(R.layout.item_photo_complate_choose, null) {

    init {
        // Registers the checkbox so its taps reach the child-click listener instead of the row
        // click.
        addChildClickViewIds(R.id.checkbox)
    }

    /**
     * ischoose 为true 全选  false 取消全选
     */
    fun updateAllItems(ischoose: Boolean) {
        // Changes every item, so an empty list just refreshes nothing.
        val size = data.size
        for (index in 0 until size) {
            val item = data[index]
            item.isChoose = ischoose
        }
        // Every row may have changed, so the whole list is redrawn rather than single items.
        notifyDataSetChanged()
    }

    fun updateItems(position: Int) {
        // Flips one item, so a true flag becomes false and the reverse. A position outside data
        // throws.
        data[position].isChoose = !data[position].isChoose
        notifyItemChanged(position)
    }


    override fun convert(holder: BaseViewHolder, item: SIPhotoAlbumBean) {
        Glide.with(mcontext).load(item.path).into(holder.getView(R.id.img_photo))
        // Only the icon is set here, from isChoose; tapping the checkbox does not change the flag
        // by itself.
        if (item.isChoose) {
            holder.setImageResource(R.id.checkbox, R.mipmap.select_icon)
        } else {
            holder.setImageResource(R.id.checkbox, R.mipmap.no_select_icon)
        }
    }
}
