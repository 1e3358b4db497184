/*
 * Shows a centred dialog with three mutually exclusive rows and a confirm button. On confirm, it
 * writes the content text through FileUtilSup.writeTxtToFile and hands the returned path to the
 * registered listener. onCreate inflates the layout before initView, which looks up the views and
 * attaches click handlers that share the type field and the three image fields. Each row handler
 * sets type and repaints all three marks, so after a click only that row shows the selected image.
 * The confirm handler dismisses the dialog whether or not a file was written.
 */
package com.calbevo.superpower.scan.king.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.util.FileUtilSup
import com.calbevo.superpower.scan.king.util.RxUtilsSI

/**
 * id defaults to 0L and content to null; id is unwrapped with !! on confirm, so passing null
 * explicitly makes confirm throw.
 */
class TextDCDialog(private val activity: Activity, private val id: Long? = 0L, private val content: String? = null) : Dialog(activity, R.style.CustomDialog) {

    /**
     * Public, and also settable through setOnSelectButtonListener; either route replaces the
     * previous listener.
     */
    var listener: OnSelectButtonListener? = null
    /**
     * Stays 0 until a row is tapped, then holds 1, 2 or 3 for rl_pdf, rl_doc and rl_txt
     * respectively.
     */
    private var type = 0
    /**
     * Null until initView runs; the click handlers dereference these with !!, which holds only
     * because they are assigned before any handler is registered.
     */
    private var ivPdf: ImageView? = null
    private var ivDoc: ImageView? = null
    private var ivTxt: ImageView? = null

    interface OnSelectButtonListener {
        fun sure(path: String)
    }

    private fun initView() {
        ivPdf = findViewById(R.id.ivPdf)
        ivDoc = findViewById(R.id.ivDoc)
        ivTxt = findViewById(R.id.ivTxt)

        val rlAlbum = findViewById<RelativeLayout>(R.id.rl_pdf)

        RxUtilsSI.doubleClick(rlAlbum, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                type = 1

                ivPdf!!.setBackgroundResource(R.mipmap.img_duihao_seleted)
                ivDoc!!.setBackgroundResource(R.mipmap.img_duihao_unselected)
                ivTxt!!.setBackgroundResource(R.mipmap.img_duihao_unselected)
            }
        })

        val rlPhoto = findViewById<RelativeLayout>(R.id.rl_doc)
        RxUtilsSI.doubleClick(rlPhoto, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                type = 2

                ivPdf!!.setBackgroundResource(R.mipmap.img_duihao_unselected)
                ivDoc!!.setBackgroundResource(R.mipmap.img_duihao_seleted)
                ivTxt!!.setBackgroundResource(R.mipmap.img_duihao_unselected)
            }
        })

        val rlTxt = findViewById<RelativeLayout>(R.id.rl_txt)
        RxUtilsSI.doubleClick(rlTxt, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                type = 3

                ivPdf!!.setBackgroundResource(R.mipmap.img_duihao_unselected)
                ivDoc!!.setBackgroundResource(R.mipmap.img_duihao_unselected)
                ivTxt!!.setBackgroundResource(R.mipmap.img_duihao_seleted)
            }
        })

        val tvConfirm = findViewById<TextView>(R.id.tv_sure)
        RxUtilsSI.doubleClick(tvConfirm, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                // With no listener set, writeTxtToFile is skipped entirely, so nothing is saved
                // and the dialog just closes.
                if (listener != null) {
                    listener?.sure(FileUtilSup.writeTxtToFile(activity, id!!, content))
                }
                dismiss()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_text_action)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        val window = window!!
        window.attributes.gravity = Gravity.CENTER
        // A transparent window background lets the layout's own background show instead of the
        // theme's default frame.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // initView must follow setContentView because its findViewById calls only find views in
        // the inflated layout.
        initView()
    }

    fun setOnSelectButtonListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }
}
