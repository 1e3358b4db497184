/*
 * Shows a full-width bottom sheet after a file is saved, with an icon for the file type, the file
 * name and three actions. Share hands off to the optional `call`, close jumps to `MainActivity`,
 * and the once-more button brings back `targetClass`. Of these, only the once-more action
 * dismisses the sheet itself.
 */
package com.calbevo.superpower.scan.king.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.ui.MainActivity
import core.app.util.activity.ActivityUtil

class FileSaveDialog(
    context: Context,
    val fileTypeIndex: Int,
    val fileName: String,
    val targetClass: Class<out Activity>,
    val call: (() -> Unit)? = null
) : WmBaseDialog(context) {

    override fun setWidthScale(): Float {
        return 1f
    }

    override fun setEnterAnim(): AnimatorSet? {
        return null
    }

    override fun setExitAnim(): AnimatorSet? {
        return null
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_file_save
    }

    /**
     * Setting `Gravity.BOTTOM` on the window attributes is what pins the sheet to the bottom, and
     * the attributes are assigned back so the change takes effect.
     */
    override fun init() {
        val params = window?.attributes

        params?.gravity = Gravity.BOTTOM
        window?.attributes = params

        setTitleFileIcon(fileTypeIndex)
        findViewById<TextView>(R.id.tv_file_name).text = fileName

        // Share does nothing when `call` is null, and it never dismisses the sheet on its own.
        findViewById<TextView>(R.id.tv_share).setOnClickListener {
            call?.let { it() }
        }

        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            ActivityUtil.jump(MainActivity::class.java, false)
        }

        // Goes back to `targetClass` (the screen that picked the source, with its extras) when it is
        // still open, else opens it again, then dismisses this dialog.
        findViewById<TextView>(R.id.tv_once_more).setOnClickListener {
            context.startActivity(Intent(context, targetClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
            this.dismiss()
        }
    }

    // Shows the icon that matches the saved file's type
    private fun setTitleFileIcon(type: Int) {
        // Only indexes 0 to 6 set an icon, so 3 gives the Word icon. Any other value leaves the
        // image view's background as the layout defines it.
        when (type) {
            0 -> findViewById<ImageView>(R.id.iv_file_type).setBackgroundResource(R.mipmap.ic_title_pdf)
            1 -> findViewById<ImageView>(R.id.iv_file_type).setBackgroundResource(R.mipmap.ic_title_excel)
            2 -> findViewById<ImageView>(R.id.iv_file_type).setBackgroundResource(R.mipmap.ic_title_ppt)
            3 -> findViewById<ImageView>(R.id.iv_file_type).setBackgroundResource(R.mipmap.ic_title_word)
            4 -> findViewById<ImageView>(R.id.iv_file_type).setBackgroundResource(R.mipmap.ic_title_txt)
            5 -> findViewById<ImageView>(R.id.iv_file_type).setBackgroundResource(R.mipmap.ic_title_png)
            6 -> findViewById<ImageView>(R.id.iv_file_type).setBackgroundResource(R.mipmap.ic_title_pngs)
        }
    }
}
