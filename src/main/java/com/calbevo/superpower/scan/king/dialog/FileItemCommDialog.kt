/*
 * Shows a bottom action sheet for one FileBean with delete, rename and share actions. The caller
 * sets data before the sheet is used. Delete removes the files on an IO coroutine, then on the
 * main thread refreshes the album, deletes the database row and posts an "updateFileList" event.
 * Rename hands off to FileRenameDialog with the call lambda, and share opens whichever files still
 * exist through ShareFileScan.
 */
package com.calbevo.superpower.scan.king.dialog

import android.animation.AnimatorSet
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.bean.MessageWrapSI
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.ui.alltool.FileTypeIndex
import com.calbevo.superpower.scan.king.ui.base.notifyAlbumRefresh
import com.calbevo.superpower.scan.king.util.ShareFileScan
import org.greenrobot.eventbus.EventBus
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileItemCommDialog(
    internal val mContext: Context,
    val call: (String) -> Boolean = { true },
) : WmBaseDialog(mContext) {

    private val contentViewId = R.layout.dialog_file_item_comm

    override fun getContentViewId(): Int {
        return contentViewId
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun setWidthScale(): Float {
        return 1.0f
    }

    var data: FileBean? = null

    override fun init() {
        val lp = window?.attributes
        // Together with the 1.0 width scale, this places the dialog as a full-width panel at the
        // bottom of the screen.
        lp?.gravity = Gravity.BOTTOM
        window?.attributes = lp
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.tv_del_file).setOnClickListener {
            GlobalScope.launch(Dispatchers.IO) {
                // Entries of the pngs type store several paths in one comma-separated string, so
                // "a.png,b.png" deletes two files. data must be non-null here or this line throws.
                if (data!!.type == FileTypeIndex.pngs) {
                    data!!.path.split(",")
                } else {
                    listOf(data!!.path)
                }.forEach {
                    val file = File(it)
                    if (file.exists()) {
                        file.delete()
                    }
                }
                withContext(Dispatchers.Main) {
                    // Receives the raw path string, including a comma-separated list of paths.
                    notifyAlbumRefresh(mContext, data?.path)
                    AppDatabase.getInstance().File2Dao().deleteFileByUid(data!!.uid)
                    EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
                    dismiss()
                }
            }
        }

        findViewById<TextView>(R.id.tv_rename_file).setOnClickListener {
            dismiss()
            val dia = FileRenameDialog(mContext, call = call)
            dia.show()
            dia.setNewName(data?.name)
        }
        findViewById<TextView>(R.id.tv_share_file).setOnClickListener {
            dismiss()
            data?.let {
                if (data!!.type == FileTypeIndex.pngs) {
                    // Paths whose files no longer exist are dropped. If none remain, nothing is
                    // shared; one remaining file is shared alone, and two or more are shared as a
                    // list.
                    val all = data!!.path.split(",").filter { File(it).exists() }
                    if (all.isNotEmpty()) {
                        if (all.size == 1) {
                            ShareFileScan.openFileByApp(mContext, File(all[0]))
                        } else {
                            ShareFileScan.openFileByApp(mContext, all.map { File(it) })
                        }
                    }
                } else {
                    // Other types share a single file with the wildcard MIME type.
                    ShareFileScan.openFileByApp(mContext, File(data!!.path), "*/*")
                }
            }
        }
    }
}
