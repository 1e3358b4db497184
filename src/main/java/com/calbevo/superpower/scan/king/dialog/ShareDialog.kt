/*
 * Shows a share sheet for a document. Two tabs choose between a PDF save action and an album save
 * action, and every action reports a numeric code to OnSelectSaveListener before the sheet closes.
 * Tapping the title opens EditContentDialog for a rename; the new name is shown, kept in title and
 * reported with code 3. initView runs from viewCreated because each lookup depends on requireView.
 */
package com.calbevo.superpower.scan.king.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.calbevo.superpower.scan.king.R

class ShareDialog(val mContext: Context,var title:String) : CommonDialog() {
    var listener: OnSelectSaveListener? = null
    override val layoutId: Int
        get() = R.layout.dialog_share_document

    private fun initView(){
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_title).text=title
        // The PDF tab shows the tv_save_ben action, hides the album action and moves the
        // highlighted background onto itself; the photo tab does the reverse.
        requireView().findViewById<TextView>(R.id.tv_pdf).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tv_save_ben).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_save_album).visibility=View.GONE
            requireView().findViewById<TextView>(R.id.tv_pdf).setBackgroundResource(com.baidu.ocr.ui.R.drawable.shape_fff_8)
            requireView().findViewById<TextView>(R.id.tv_photo).setBackgroundColor(resources.getColor(R.color.white_number_one))
        }
        requireView().findViewById<TextView>(R.id.tv_photo).setOnClickListener {
            requireView().findViewById<TextView>(R.id.tv_save_ben).visibility=View.GONE
            requireView().findViewById<TextView>(R.id.tv_save_album).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_photo).setBackgroundResource(com.baidu.ocr.ui.R.drawable.shape_fff_8)
            requireView().findViewById<TextView>(R.id.tv_pdf).setBackgroundColor(resources.getColor(R.color.white_number_one))
        }
        // Codes sent to save: 0 for tv_save_ben, 1 for tv_save_album and 2 for tv_more, each with
        // an empty content string.
        requireView().findViewById<TextView>(R.id.tv_save_ben).setOnClickListener {
            listener?.save(0,"")
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_save_album).setOnClickListener {
            listener?.save(1,"")
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_more).setOnClickListener {
            listener?.save(2,"")
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_title).setOnClickListener {
            val dialog= EditContentDialog(requireActivity(),"重命名","重命名",title)
            dialog.setConfirmListen(object :EditContentDialog.OnClickListen{
                override fun onClickConfrim(content: String) {
                    // With no listener set, the rename is dropped, so neither the shown title nor
                    // title changes.
                    if(listener!=null){
                        requireView().findViewById<TextView>(R.id.tv_title).text=content
                        title=content
                        listener?.save(3,content)
                    }
                }
            })
            dialog.show()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the no-title style with document_dialog as the theme.
        setStyle(STYLE_NO_TITLE,R.style.document_dialog)
    }
    fun setOnSelectSaveListener(listener: OnSelectSaveListener?){
        this.listener=listener
    }

    /**
     * positon is the action code; content carries the new name for code 3 and is empty otherwise.
     */
    interface OnSelectSaveListener{
        fun save(positon:Int,content:String)
    }

    override  fun viewCreated(view: View?, savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        initView()
    }
}
