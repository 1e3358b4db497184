/*
 * Lists card sizes as a label plus width x height in millimetres, and highlights the row whose
 * position equals index.
 */
package com.calbevo.superpower.scan.king.adapter

import com.calbevo.superpower.scan.king.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calbevo.superpower.scan.king.bean.CardSizeBean

class CardSizeAdapter(var index: Int = 0) :
    BaseQuickAdapter<CardSizeBean, BaseViewHolder>(R.layout.xxx_item_card_size, null) {

    init {
        addChildClickViewIds(R.id.root)
    }

    /**
     * With index 2, row 2 gets the xxx_shape_round_main_c2 background and every other row gets the
     * stroked white one. Changing index does not redraw any rows by itself, so the caller must
     * notify the adapter afterwards.
     */
    override fun convert(holder: BaseViewHolder, item: CardSizeBean) {
        holder.setText(R.id.title, item.lable)
        holder.setText(R.id.desc, "${item.wid}x${item.hei}mm")
        holder.setBackgroundResource(
            R.id.root,
            if (index == holder.adapterPosition) R.drawable.xxx_shape_round_main_c2 else R.drawable.xxx_shape_round_white_c2_stroke_dd
        )
    }
}
