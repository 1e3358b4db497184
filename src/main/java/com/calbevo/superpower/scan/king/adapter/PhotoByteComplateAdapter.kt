package com.calbevo.superpower.scan.king.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calbevo.superpower.scan.king.R
import com.bumptech.glide.Glide

/**
 * Each item is a raw image byte array that is passed as-is to Glide and loaded into iv.
 */
class PhotoByteComplateAdapter(var mcontext: Context) :
    BaseQuickAdapter<ByteArray, BaseViewHolder>(R.layout.item_mine_doc_layout) {

    override fun convert(holder: BaseViewHolder, item: ByteArray) {
        val iv = holder.getView<ImageView>(R.id.iv)
        Glide.with(mcontext).load(item)
            .into(iv)
    }

}
