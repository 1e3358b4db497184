/*
 * Binds each FileDaoBean to an item_folder_title_si row, showing only its title. BaseQuickAdapter
 * handles the list, inflation and view holders.
 */
package com.calbevo.superpower.scan.king.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.dao.FileDaoBean

class FolderAdapter(var mcontext: Context) :
    BaseQuickAdapter<FileDaoBean, BaseViewHolder>(R.layout.item_folder_title_si) {

    override fun convert(holder: BaseViewHolder, item: FileDaoBean) {
        holder.setText(R.id.title,item.title)
    }

}
