/*
 * Shows a centred dialog with three selectable rows and a confirm button. Confirming goes through
 * activity.loadAdvertisement, then writes content via FileUtilSI.writeTxtToFile and reports the
 * Boolean result to the listener. onCreate inflates dialog_text_action_si before initView finds
 * the views and registers click handlers that share type and the three image fields. Row handlers
 * mark the chosen row with bg_select and reset the other two to the unselected image.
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
import com.calbevo.superpower.scan.king.ui.scan.FileUtilSI
import com.calbevo.superpower.scan.king.util.RxUtilsSI
import com.calbevo.superpower.scan.king.ext.loadAdvertisement

/**
 * id is an Int here and defaults to 0; it is unwrapped with !! inside the confirm callback, so an
 * explicit null throws there.
 */
class TextDCDialogSI(private val activity: Activity, private val id: Int? = 0, private val content: String? = null) : Dialog(activity, R.style.CustomDialog) {

    var listener: OnSelectButtonListener? = null
    /**
     * Stays 0 until a row is tapped; rl_pdf, rl_doc and rl_txt set it to 1, 2 and 3.
     */
    private var type = 0
    /**
     * Assigned in initView before any click handler exists, which the !! dereferences in those
     * handlers rely on.
     */
    private var ivPdf: ImageView? = null
    private var ivDoc: ImageView? = null
    private var ivTxt: ImageView? = null

    interface OnSelectButtonListener {
        /**
         * isSave carries the Boolean returned by FileUtilSI.writeTxtToFile.
         */
        fun sure(isSave: Boolean)
    }

    private fun initView() {
        ivPdf = findViewById(R.id.ivPdf)
        ivDoc = findViewById(R.id.ivDoc)
        ivTxt = findViewById(R.id.ivTxt)

        val rlAlbum = findViewById<RelativeLayout>(R.id.rl_pdf)

        RxUtilsSI.doubleClick(rlAlbum, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                type = 1

                ivPdf!!.setBackgroundResource(R.drawable.bg_select)
                ivDoc!!.setBackgroundResource(R.mipmap.img_duihao_unselected)
                ivTxt!!.setBackgroundResource(R.mipmap.img_duihao_unselected)
            }
        })

        val rlPhoto = findViewById<RelativeLayout>(R.id.rl_doc)
        RxUtilsSI.doubleClick(rlPhoto, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                type = 2

                ivPdf!!.setBackgroundResource(R.mipmap.img_duihao_unselected)
                ivDoc!!.setBackgroundResource(R.drawable.bg_select)
                ivTxt!!.setBackgroundResource(R.mipmap.img_duihao_unselected)
            }
        })

        val rlTxt = findViewById<RelativeLayout>(R.id.rl_txt)
        RxUtilsSI.doubleClick(rlTxt, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                type = 3

                ivPdf!!.setBackgroundResource(R.mipmap.img_duihao_unselected)
                ivDoc!!.setBackgroundResource(R.mipmap.img_duihao_unselected)
                ivTxt!!.setBackgroundResource(R.drawable.bg_select)
            }
        })

        val tvConfirm = findViewById<TextView>(R.id.tv_sure)
        RxUtilsSI.doubleClick(tvConfirm, object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                // The text is saved once the advertisement has finished, or at once with ads off
                activity.loadAdvertisement({
                    // If no listener is registered, the write is skipped and only dismiss runs.
                    if (listener != null) {
                        listener?.sure(FileUtilSI.writeTxtToFile(activity, id!!, content))
                    }
                    // dismiss sits inside the callback, so the dialog closes only once the
                    // callback is invoked, not at the moment the button is tapped.
                    dismiss()
                })
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_text_action_si)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        val window = window!!
        window.attributes.gravity = Gravity.CENTER
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // initView must follow setContentView, because findViewById only finds views in the
        // inflated layout.
        initView()
    }

    fun setOnSelectButtonListener(listener: OnSelectButtonListener?) {
        this.listener = listener
    }
}
