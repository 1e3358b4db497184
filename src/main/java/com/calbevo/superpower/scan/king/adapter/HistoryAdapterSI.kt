package com.calbevo.superpower.scan.king.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.HistoryBeanSI
import com.bumptech.glide.Glide

/**
 * Grid of saved recognition results: picture, text and time. While the screen is editing
 * (setCanEdit(false)) each cell shows a check box that selects its record; otherwise a tap opens it.
 */
class HistoryAdapterSI(private val context: Context, private val list: MutableList<HistoryBeanSI>) :
    RecyclerView.Adapter<HistoryAdapterSI.Holder>() {

    private var canEdit = true
    private var itemClickListener: OnItemClickListener? = null
    private var checkBoxClickListener: OnCheckBoxClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(view: View?, pos: Int)
    }

    interface OnCheckBoxClickListener {
        fun onItemClick(pos: Int, checkBox: CheckBox?)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_history)
        val result: TextView = view.findViewById(R.id.tv_history_result)
        val time: TextView = view.findViewById(R.id.tv_history_time)
        val check: CheckBox = view.findViewById(R.id.cb_history)
    }

    fun setCanEdit(canEdit: Boolean) {
        this.canEdit = canEdit
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    fun setOnCheckBoxClickListener(listener: OnCheckBoxClickListener?) {
        checkBoxClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_history_si, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = list[position]
        if (bean.imageUrl != null) {
            holder.image.visibility = View.VISIBLE
            Glide.with(context).load(bean.imageUrl).into(holder.image)
        } else {
            holder.image.visibility = View.GONE
        }
        holder.result.text = bean.result
        holder.time.text = bean.time
        holder.check.visibility = if (canEdit) View.GONE else View.VISIBLE
        holder.check.isChecked = bean.isSelected == true
        holder.check.setOnClickListener {
            bean.isSelected = holder.check.isChecked
            checkBoxClickListener?.onItemClick(holder.bindingAdapterPosition, holder.check)
        }
        holder.itemView.setOnClickListener {
            if (canEdit) itemClickListener?.onItemClick(it, holder.bindingAdapterPosition) else holder.check.performClick()
        }
    }
}
