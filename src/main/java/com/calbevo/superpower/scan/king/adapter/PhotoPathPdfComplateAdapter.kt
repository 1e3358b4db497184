/*
 * Shows PDF page previews, each loaded from its imgBase64 field, with a border that marks chosen
 * pages and a one-based page number. Taps on the root view go to the child-click listener, and the
 * watermark tip follows showWaterMark.
 */
package com.calbevo.superpower.scan.king.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.PdfPreviewResponsSI
import com.bumptech.glide.Glide

class PhotoPathPdfComplateAdapter(
    var mcontext: Context,
    var showWaterMark: Boolean = false,
) : BaseQuickAdapter<PdfPreviewResponsSI, BaseViewHolder>(R.layout.item_photo_path_pdf_complate, null) {

    init {
        // Lets the owner handle the tap and toggle choose.
        addChildClickViewIds(R.id.root)
    }


    override fun convert(holder: BaseViewHolder, item: PdfPreviewResponsSI) {
        Glide.with(mcontext).load(item.imgBase64).into(holder.getView(R.id.img))
        holder.setBackgroundResource(
            R.id.img_cl,
            if (item.choose) R.drawable.copy_pdf_border_selected else R.mipmap.no_select_bg
        )
        // getItemPosition searches data for the item, so items that compare equal all show the
        // first match's number.
        holder.setText(R.id.page, "${getItemPosition(item) + 1}")
        holder.setVisible(R.id.watermark_tip, showWaterMark)
    }
}
