/*
 * Binds FileBean rows into item_file_line1 through BaseQuickAdapter, which owns the list,
 * inflation and view holders and calls convert for each row. convert builds the shown name, date,
 * size, conversion label, selection mark and icon, and grays the row when its file is missing.
 * Clicks on root and item_more are reported through BaseQuickAdapter's child click listener, so
 * callers register there rather than on this class.
 */
package com.calbevo.superpower.scan.king.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.ui.alltool.FileStringContans
import com.calbevo.superpower.scan.king.ui.alltool.FileTypeIndex
import com.calbevo.superpower.scan.king.ui.alltool.getFileType
import com.calbevo.superpower.scan.king.util.DateUtilSI
import com.calbevo.superpower.scan.king.util.PdfComm
import java.io.File

class FileListAdapter(private val showMore: Boolean, private val isMultiple: Boolean = false) :
    BaseQuickAdapter<FileBean, BaseViewHolder>(R.layout.item_file_line1) {

    /**
     * Registers root and item_more so BaseQuickAdapter reports their clicks with the view and
     * adapter position.
     */
    init {
        addChildClickViewIds(R.id.root, R.id.item_more)
    }


    /**
     * mark names the unit of size: 1 is bytes, 2 KB, 3 MB and 4 GB. Each step divides by 1024 and
     * drops the remainder, so 1536 bytes shows as 1KB.
     */
    private fun fileSizeStr(size: Long, mark: Int): String {
        when {
            size < 1024 -> {
                when(mark){
                    1-> return "${size}B"
                    2-> return "${size}KB"
                    3-> return "${size}MB"
                }
                return "${size}GB"
            }
            else -> {
                return fileSizeStr(size / 1024, mark = mark + 1)
            }
        }
    }

    private fun icon(type: Int): Int {
        return when (type) {
            FileTypeIndex.pdf -> R.mipmap.ic_doc_pdf
            FileTypeIndex.excel -> R.mipmap.ic_doc_excel
            FileTypeIndex.ppt -> R.mipmap.ic_doc_ppt
            FileTypeIndex.word -> R.mipmap.ic_doc_word
            FileTypeIndex.txt -> R.mipmap.ic_doc_txt
            FileTypeIndex.png -> R.mipmap.ic_doc_png
            else -> R.mipmap.ic_doc_other
        }
    }

    /**
     * Must run for both states, since a recycled holder keeps whatever layer paint it had last.
     */
    private fun setViewGray(itemView: View, isGray: Boolean) {
        val paint = Paint()
        val cm = ColorMatrix()
        cm.setSaturation(if (isGray) 0F else 1F) //设置饱和度
        paint.colorFilter = ColorMatrixColorFilter(cm)
        itemView.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }


    // Truncates the string to at most maxBytes UTF-8 bytes and appends "..."
    private fun truncateString(str: String, item: FileBean): String {
        // The wider 70-byte limit applies only when the adapter has neither the more button nor
        // multi-select and the item has file_index -1. A name within the limit is returned
        // unchanged.
        val maxBytes = if (!showMore && !isMultiple && item.file_index == -1) {
            70
        } else 50
        if (str.isEmpty()) {
            return ""
        }
        val bytes: ByteArray = str.toByteArray(Charsets.UTF_8)
        if (bytes.size <= maxBytes) {
            return str
        }
        var byteCounter = 0
        val resultBuilder = StringBuilder()
        // Counts UTF-8 bytes one char at a time and stops at the first char that would pass the
        // limit, so ASCII names keep exactly maxBytes chars.
        for (i in 0 until str.length) {
            val char = str[i]
            val charBytes = char.toString().toByteArray(Charsets.UTF_8)
            val newCharLength = charBytes.size

            if (byteCounter + newCharLength > maxBytes) {
                break
            }

            resultBuilder.append(char)
            byteCounter += newCharLength
        }
        return resultBuilder.toString() + "..."
    }


    /**
     * The icon is set once from the type and then again after the pdf check, which gives the final
     * image.
     */
    override fun convert(holder: BaseViewHolder, item: FileBean) {
        if (item.type != FileTypeIndex.pngs) {
            val name: String = item.name + "." + getFileType(item.type)
            holder.setText(R.id.name, truncateString(name, item = item))
        } else holder.setText(R.id.name, truncateString(item.name, item = item))
        holder.setText(R.id.modify_date, DateUtilSI.convertMsToDate(item.time, "yyyy/MM/dd"))
        holder.setVisible(R.id.file_size, item.size != 0L)
        holder.setText(R.id.file_size, fileSizeStr(item.size, 1))
        holder.setVisible(R.id.tv_msg, item.file_index != -1) // 是否是转换
        holder.setVisible(R.id.tv_msg, !TextUtils.isEmpty(FileStringContans.getFileStringContans(item.file_index))) // 是否是转换
        holder.setText(R.id.tv_msg, FileStringContans.getFileStringContans(item.file_index))
        holder.setBackgroundResource(R.id.item_choice, if (item.isMultiple) R.mipmap.read_doc_chooice else R.drawable.item_choice_bg)
        holder.setVisible(R.id.item_more, showMore)
        holder.setVisible(R.id.item_choice, isMultiple)
        holder.setImageResource(R.id.img_file, icon(item.type))
        val img_file = holder.getView<ImageView>(R.id.img_file)

        // Gray out items whose file no longer exists
        if (item.type != FileTypeIndex.pngs && !File(item.path).exists()) {
            setViewGray(holder.itemView, true)
        } else {
            setViewGray(holder.itemView, false)
        }
        if (item.type == FileTypeIndex.pdf && PdfComm.isPdfEncrypted(item.path)) {
            holder.setImageResource(R.id.img_file, R.mipmap.ic_pdf_random)
        } else {
            holder.setImageResource(R.id.img_file, icon(item.type))
        }
    }
}
