/*
 * Shows pages converted to images, loaded from each FileToPngBean path, where the background of
 * img_cl shows whether the item's choose flag is set. Taps on the image and on its container are
 * both sent to the child-click listener.
 */
package com.calbevo.superpower.scan.king.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calbevo.superpower.scan.king.R
import com.bumptech.glide.Glide

class PhotoPathToPngComplateAdapter(
    var mcontext: Context
) : BaseQuickAdapter<FileToPngBean, BaseViewHolder>(R.layout.item_path_to_png, null) {

    init {
        // Two registrations let a tap on either view reach the same listener.
        addChildClickViewIds(R.id.img)
        addChildClickViewIds(R.id.img_cl)
    }

    override fun convert(holder: BaseViewHolder, item: FileToPngBean) {
        Glide.with(mcontext).load(item.path).into(holder.getView(R.id.img))
        // The background is set in both branches so recycled rows don't keep the old state.
        if (item.choose) {
            holder.setBackgroundResource(R.id.img_cl, R.mipmap.select_icon)
        } else {
            holder.setBackgroundResource(R.id.img_cl, R.mipmap.no_select_bg)
        }
    }

}
