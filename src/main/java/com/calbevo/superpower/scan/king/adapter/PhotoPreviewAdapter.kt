/*
 * Shows a list of image paths or URIs for preview, and each row only loads its string into the img
 * view through Glide.
 */
package com.calbevo.superpower.scan.king.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calbevo.superpower.scan.king.R
import com.bumptech.glide.Glide

class PhotoPreviewAdapter(
    var mcontext: Context
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_preview, null) {

    override fun convert(holder: BaseViewHolder, item: String) {
        // A path Glide can't load leaves the view without an image and throws nothing here.
        Glide.with(mcontext).load(item).into(holder.getView(R.id.img))
    }
}
