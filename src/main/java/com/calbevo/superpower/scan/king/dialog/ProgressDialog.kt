/*
 * Shows a progress dialog whose visible parts depend on type. The default leaves the inflated
 * layout as it is, apart from the close handler. Type 1 keeps only the circular spinner. Types 2
 * and 3 show both bars and a tip line on a white_number_one background. updateProgress then feeds
 * the horizontal bar and its count text, so it must run after the view is created.
 */
package com.calbevo.superpower.scan.king.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.calbevo.superpower.scan.king.R

class ProgressDialog(var tcontext: Context,var type:Int=0) : CommonDialog(){

    override val layoutId: Int
        get() = R.layout.dialog_progress_progressbar

    override  fun viewCreated(view: View?, savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
        // Type 1 hides the horizontal bar, the count text and the close icon, leaving no close
        // control among the dialog's own views.
        if(type==1){
            requireView().findViewById<ProgressBar>(R.id.progressBar_cirle).visibility=View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.scan_progressbar).visibility=View.GONE
            requireView().findViewById<TextView>(R.id.tv_current_progress).visibility=View.GONE
            requireView().findViewById<ImageView>(R.id.iv_close).visibility=View.GONE
        }else if(type==2||type==3){
            requireView().findViewById<ProgressBar>(R.id.progressBar_cirle).visibility=View.VISIBLE
            requireView().findViewById<ProgressBar>(R.id.scan_progressbar).visibility=View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_current_progress).visibility=View.GONE
            requireView().findViewById<ImageView>(R.id.iv_close).visibility=View.GONE
            requireView().findViewById<TextView>(R.id.tv_title).visibility=View.GONE
            requireView().findViewById<TextView>(R.id.tv_tip).visibility=View.VISIBLE
            if(type==3){
                requireView().findViewById<TextView>(R.id.tv_tip).text="图片格式转化中.."
            }
            requireView().findViewById<LinearLayout>(R.id.ly_content).setBackgroundColor(tcontext.resources.getColor(R.color.white_number_one))
        }
    }

    override fun setWidthScale(): Float {
        return 0.8f
    }

    /**
     * Sets max before progress and shows "current/total". For example, 3 and 10 display "3/10".
     * requireView throws if the view has not been created or is already destroyed.
     */
    fun updateProgress(currentProgress:Int,totalProgress:Int){
        if(requireView().findViewById<ProgressBar>(R.id.scan_progressbar)==null)return
        requireView().findViewById<ProgressBar>(R.id.scan_progressbar).max=totalProgress
        requireView().findViewById<ProgressBar>(R.id.scan_progressbar).progress=currentProgress
        requireView().findViewById<TextView>(R.id.tv_current_progress).text="${currentProgress}/${totalProgress}"
    }
}
