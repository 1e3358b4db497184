/*
 * Shows result page images, each sized to its file's aspect ratio, with a one-based page number.
 * The delete view is shown only when index matches one of two FileIndex values, and a watermark
 * tip is shown when showWaterMark is set.
 */
package com.calbevo.superpower.scan.king.adapter

import android.content.Context
import android.graphics.BitmapFactory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.ui.alltool.FileIndex
import com.calbevo.superpower.scan.king.view.ProportionImageView
import com.bumptech.glide.Glide

class PhotoPathComplateAdapter(
    var mcontext: Context, var index: Int = -1,
    var showWaterMark: Boolean = false
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_path_complate, null) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val img = holder.getView<ProportionImageView>(R.id.img)
        val options = BitmapFactory.Options()
        // With bounds-only decoding, decodeFile fills just outWidth and outHeight and loads no
        // pixels, so reading the size stays cheap.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(item, options)
        val width = options.outWidth
        val height = options.outHeight
        // A 1080 by 1920 image gives "1080:1920". If the file can't be decoded, the size fields
        // are not filled.
        img.setProportion("$width:${height}")
        Glide.with(mcontext).load(item).into(holder.getView(R.id.img))
        // layoutPosition starts at 0, so the first row shows "1".
        holder.setText(R.id.tv_page, "${holder.layoutPosition + 1}")
        // The default index of -1 falls to else and hides delete.
        when (index) {
            FileIndex.pdftoword -> {
                holder.setVisible(R.id.delete, true)
            }
            FileIndex.pngtoword -> {
                holder.setVisible(R.id.delete, true)
            }
            else -> {
                holder.setVisible(R.id.delete, false)

            }
        }
        // Set on every bind because rows are recycled and would otherwise keep an old visibility.
        holder.setVisible(R.id.watermark_tip, showWaterMark)
    }
}
