/*
 * Shows file rows in a RecyclerView and, when JPSky.getYChannelShow() is true, one ad banner row
 * among them. Assigning data copies the list and inserts a placeholder FileBean with uid -1.
 * getItemViewType turns that uid into AD_VIEW, and onCreateViewHolder inflates item_ad or
 * item_file_line1 to match. onBindViewHolder then either fills the banner through setAdBanner or
 * binds the file row in convert. Row and more-button clicks go to the single listener with the
 * row's position in the adapter's own list, where the placeholder counts as a row.
 */
package com.calbevo.superpower.scan.king.adapter

import android.app.Activity
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.ui.alltool.FileStringContans
import com.calbevo.superpower.scan.king.ui.alltool.FileTypeIndex
import com.calbevo.superpower.scan.king.ui.alltool.getFileType
import com.calbevo.superpower.scan.king.util.DateUtilSI
import com.calbevo.superpower.scan.king.util.PdfComm
import com.seldemex.luck.ext.setAdBanner
import com.solrato.base.JPSky
import java.io.File

class FileADListAdapter(val activity: Activity, private val showMore: Boolean, private val isMultiple: Boolean = false) :
    RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * The setter inserts the placeholder into a copy of the caller's list, which it keeps.
     * Example: a list of 10 gets it at index 3, a list of 2 at index 2.
     */
    var data: MutableList<FileBean>? = null
        set(list) {
            // A null list stays null, so getItemCount reports 0 and nothing is inserted. Each call
            // inserts into whatever list it is given, so a list read back from data already holds
            // a placeholder.
            val value = list?.toMutableList()
            // Insert an ad placeholder item (uid == -1) at position 3 or at the end of shorter lists
            if (JPSky.getYChannelShow() && value != null) value.add(value.size.coerceAtMost(3), FileBean(-1, "", 0, null, "", 0, 0))
            field = value
            // The whole list is replaced, so every row is redrawn rather than diffed.
            notifyDataSetChanged()
        }

    companion object {
        const val ITEM_VIEW = 0x10000222
        const val AD_VIEW = 0x10000111
    }

    /**
     * Receives the adapter, the clicked view (the row or item_more) and the position in data. For
     * rows after the ad slot, that position is one higher than in the caller's list.
     */
    private var mOnItemChildClickListener: ((adapter: FileADListAdapter, view: View, position: Int) -> Unit)? = null
    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The holder's type was fixed by getItemViewType when it was created, so an AD_VIEW holder
        // has the item_ad layout that holds adbanner.
        if (holder.itemViewType == AD_VIEW) {
            setAdBanner(activity, holder.getView(R.id.adbanner))
        } else {
            val item = data?.get(position)!!
            convert(holder, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view: View
        return if (viewType == AD_VIEW) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_ad, parent, false)
            BaseViewHolder(view)
        } else {
            view = LayoutInflater.from(parent.context).inflate(R.layout.item_file_line1, parent, false)
            BaseViewHolder(view)
        }

    }

    override fun getItemViewType(position: Int): Int {
        // Any bean with uid -1 is treated as the ad slot, not only the one the setter inserted.
        return if (data!![position].uid == -1) AD_VIEW else ITEM_VIEW
    }

    private fun convert(holder: BaseViewHolder, item: FileBean) {
        // Listeners are set again on every bind and read layoutPosition at click time, so a
        // recycled or moved row reports its current position.
        holder.itemView.setOnClickListener {
            mOnItemChildClickListener?.invoke(this, holder.itemView, holder.layoutPosition)
        }
        (holder.getView(R.id.item_more) as ImageView).setOnClickListener {
            mOnItemChildClickListener?.invoke(this, it, holder.layoutPosition)
        }
        // Every type except pngs gets a dot and the extension from getFileType appended before
        // truncation, so the suffix counts toward the byte limit.
        if (item.type != FileTypeIndex.pngs) {
            val name: String = item.name + "." + getFileType(item.type)
            holder.setText(R.id.name, truncateString(name, item = item))
        } else holder.setText(R.id.name, truncateString(item.name, item = item))
        holder.setText(R.id.modify_date, DateUtilSI.convertMsToDate(item.time, "yyyy/MM/dd"))
        holder.setVisible(R.id.file_size, item.size != 0L)
        holder.setText(R.id.file_size, fileSizeStr(item.size, 1))
        holder.setVisible(R.id.tv_msg, item.file_index != -1) // 是否是转换
        // The later call decides: tv_msg shows the FileStringContans label for file_index and is
        // visible only when that label is non-empty.
        holder.setVisible(R.id.tv_msg, !TextUtils.isEmpty(FileStringContans.getFileStringContans(item.file_index))) // 是否是转换
        holder.setText(R.id.tv_msg, FileStringContans.getFileStringContans(item.file_index))
        // The tick background follows the bean's own isMultiple flag, while the visibility below
        // follows the adapter's isMultiple flag.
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
        // This sets the final icon, replacing the one set above with ic_pdf_random when PdfComm
        // reports the pdf as encrypted.
        if (item.type == FileTypeIndex.pdf && PdfComm.isPdfEncrypted(item.path)) {
            holder.setImageResource(R.id.img_file, R.mipmap.ic_pdf_random)
        } else {
            holder.setImageResource(R.id.img_file, icon(item.type))
        }
    }

    /**
     * Divides by 1024 per step, dropping the remainder, and counts the steps in mark. For example,
     * 5,000,000 becomes 4882 at mark 2, then 4 at mark 3, giving 4MB; mark 4 gives GB.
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

    fun setOnItemChildClickListener(mOnItemChildClickListener: (adapter: FileADListAdapter, view: View, position: Int) -> Unit) {
        this.mOnItemChildClickListener = mOnItemChildClickListener
    }

    /**
     * Saturation 0 grays the whole row, children included, through the layer paint, and saturation
     * 1 restores normal colors. The layer is hardware in both cases.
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
        // The limit is 70 bytes when the adapter has no more button and no multi-select and the
        // item has file_index -1, and 50 otherwise. Example: 30 three-byte CJK chars (90 bytes) at
        // limit 70 keep 23 chars (69 bytes), and the appended dots are not counted.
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
        return "${resultBuilder}..."
    }

}
