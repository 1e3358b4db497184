/*
 * Shows card types, each with a bg_choose overlay that appears when its isChoose flag is set. Taps
 * on the icon arrive as child clicks. updateItem moves the chosen flag to a single position and
 * redraws the list. convert then draws every row from its bean's isChoose value and type label.
 */
package com.calbevo.superpower.scan.king.adapter

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.CardTypeBean

class CardTypeAdapter(var mcontext: Context) :
    BaseQuickAdapter<CardTypeBean, BaseViewHolder>(R.layout.xxx_item_card_type, null) {

    init {
        addChildClickViewIds(R.id.icon)
    }

    /**
     * Clears isChoose on every item and then sets it on positon, so exactly one item ends up
     * chosen. For example, with item 0 chosen, updateItem(3) clears 0, sets 3 and redraws all
     * rows. A position outside the data list throws IndexOutOfBoundsException.
     */
    fun updateItem(positon: Int) {
        for (index in 0 until data.size) {
            if (data.get(index).isChoose) {
                data.get(index).isChoose = false
            }
        }
        data.get(positon).isChoose = true
        this.notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: CardTypeBean) {
        holder.setText(R.id.name, item.type)
        // Both branches are needed because holders are recycled. Without the else, a row reused
        // from a chosen item would keep showing the overlay.
        if (item.isChoose) {
            holder.setVisible(R.id.bg_choose, true)
        } else {
            holder.setGone(R.id.bg_choose, true)
        }
        // A type that matches none of these labels leaves the icon untouched, so a recycled holder
        // keeps the image it last showed.
        when (item.type) {
            "护照" -> {
                holder.setImageResource(R.id.icon, R.mipmap.xxx_ic_selected_card)
            }
            "银行卡" -> {
                holder.setImageResource(R.id.icon, R.mipmap.xxx_ic_selected_card)
            }
            "驾驶证" -> {
                holder.setImageResource(R.id.icon, R.mipmap.xxx_ic_selected_card)
            }
            "行驶证" -> {
                holder.setImageResource(R.id.icon, R.mipmap.xxx_ic_selected_card)
            }
            "身份证" -> {
                holder.setImageResource(R.id.icon, R.mipmap.xxx_ic_selected_card)
            }
            "卡证(双拼)" -> {
                holder.setImageResource(R.id.icon, R.mipmap.xxx_ic_selected_card)
            }
            "卡证" -> {
                holder.setImageResource(R.id.icon, R.mipmap.xxx_ic_selected_card)
            }
            "户口本" -> {
                holder.setImageResource(R.id.icon, R.mipmap.xxx_ic_selected_card)
            }
            "户口本(双拼)" -> {
                holder.setImageResource(R.id.icon, R.mipmap.xxx_ic_selected_card)
            }

        }
    }
}
