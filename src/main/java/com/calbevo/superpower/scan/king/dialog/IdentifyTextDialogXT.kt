/*
 * Shows recognised text page by page in an editable field, where each page is one entry of
 * `identifyTextData` and `index` is the 1-based page shown. Edits are written back into the
 * current entry as they happen, so paging away and back keeps them. The copy and share actions
 * read the trimmed field text. Button taps are reported to `listener` as numeric codes: 0 for
 * back, 1 for complete, 3 for previous and 4 for next. The `view!!` lookups assume the view is
 * already attached when `initView` runs from `viewCreated`.
 */
package com.calbevo.superpower.scan.king.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.ScanBeanSI
import com.calbevo.superpower.scan.king.ext.hideSoftInput
import com.calbevo.superpower.scan.king.ext.loadInter
import com.calbevo.superpower.scan.king.util.ShareFileScan
import common.util.ui.toast.ToastUtil

class IdentifyTextDialogXT(
    val mContext: Context,
    var identifyTextData: MutableList<ScanBeanSI.WordsResultBean>?
) : CommonDialog() {
    /**
     * Receives the numeric action codes. When it is null, taps are still handled locally, but
     * complete no longer dismisses the dialog.
     */
    var listener: OnSelectActionListener? = null
    /**
     * 1-based page number, and the entry shown is `identifyTextData[index - 1]`, so page 2 of 3
     * shows element 1.
     */
    private var index = 1

    @SuppressLint("SuspiciousIndentation")
    private fun initView() {
        view!!.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            listener?.sure(0)
        }


            // With a null list, no text is loaded and the paging and photo toggle stay unwired. A
            // non-null list must hold at least one entry, because the first page reads element 0.
            identifyTextData?.let {
                view!!.findViewById<EditText>(R.id.et_content)
                    .setText(it[index - 1].words)

                // The page counter only appears for two or more entries, for example "1/3" for
                // three.
                if (it.size > 1) {
                    view!!.findViewById<LinearLayout>(R.id.ly_selector_index).visibility =
                        View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_photo_number).text = "$index/${it.size}"
                }

                view!!.findViewById<TextView>(R.id.tv_photo_number).isSelected = false

                // Toggles `ly_content` using the view's selected state as the flag. Selected swaps
                // in the up arrow and its label, hides the content and closes the keyboard, while
                // unselected restores the down arrow, its label and the content.
                view!!.findViewById<TextView>(R.id.tv_check_photo).setOnClickListener {
                    view!!.findViewById<TextView>(R.id.tv_check_photo).isSelected =
                        !view!!.findViewById<TextView>(R.id.tv_check_photo).isSelected
                    if (view!!.findViewById<TextView>(R.id.tv_check_photo).isSelected) {
                        view!!.findViewById<TextView>(R.id.tv_check_photo)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                resources.getDrawable(R.mipmap.ic_arrow_up),
                                null
                            );
                        view!!.findViewById<TextView>(R.id.tv_check_photo).text = "隐藏图片"
                        view!!.findViewById<LinearLayout>(R.id.ly_content).visibility = View.GONE
                        view!!.findViewById<TextView>(R.id.tv_check_photo).hideSoftInput()
                    } else {
                        view!!.findViewById<TextView>(R.id.tv_check_photo)
                            .setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                resources.getDrawable(R.mipmap.ic_arrow_down),
                                null
                            )
                        view!!.findViewById<TextView>(R.id.tv_check_photo).text = "校验图片"
                        view!!.findViewById<LinearLayout>(R.id.ly_content).visibility =
                            View.VISIBLE
                    }
                }

                // Steps back one page. With 3 entries on page 2, index becomes 1, the counter
                // reads "1/3", element 0 is loaded and `showAction` then disables previous.
                // Loading the text also fires the watcher, which writes the same trimmed text
                // back.
                view!!.findViewById<ImageView>(R.id.iv_back_photo).setOnClickListener {
                    index--
                    view!!.findViewById<TextView>(R.id.tv_photo_number)
                        .let { it.text = "$index/${identifyTextData!!.size}" }
                    view!!.findViewById<EditText>(R.id.et_content)
                        .setText(identifyTextData!![index - 1].words)
                    showAction()
                    listener?.sure(3)
                }


                // Mirror of previous: index grows by one before the counter, text and button
                // states are refreshed.
                view!!.findViewById<ImageView>(R.id.iv_next_photo).setOnClickListener {
                    index++
                    view!!.findViewById<TextView>(R.id.tv_photo_number)
                        .let { it.text = "$index/${identifyTextData!!.size}" }
                    view!!.findViewById<EditText>(R.id.et_content)
                        .setText(identifyTextData!![index - 1].words)
                    showAction()
                    listener?.sure(4)
                }
            }

        // Copies the trimmed field text to the system clipboard under a fixed label, then shows a
        // toast.
        view!!.findViewById<TextView>(R.id.tv_copy).setOnClickListener {
            //获取剪贴板管理器：
            val cm = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 创建普通字符型ClipData
            val mClipData =
                ClipData.newPlainText("文字识别", view!!.findViewById<EditText>(R.id.et_content).text.toString().trim())
            // 将ClipData内容放到系统剪贴板里。
            cm.primaryClip = mClipData
            ToastUtil.show("复制成功")
        }

        view!!.findViewById<TextView>(R.id.tv_share).setOnClickListener {
            ShareFileScan.openTextByApp(mContext, view!!.findViewById<EditText>(R.id.et_content).text.toString().trim())
        }

        // Requires `mContext` to be an Activity. `sure(1)` and the dismiss happen inside the
        // `loadInter` callback, so they wait for it to run.
        view!!.findViewById<LinearLayout>(R.id.ly_complte).setOnClickListener {
            (mContext as Activity).loadInter {
                listener?.let {
                    it.sure(1)
                    dismiss()
                }
            }
        }

        view!!.findViewById<EditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Keeps the current entry in sync with the field, trimmed, so returning to this page
            // shows the edited words.
            override fun afterTextChanged(s: Editable?) {
                identifyTextData!![index - 1].words = s.toString().trim()
            }

        })
    }

    // Enables or disables the previous/next buttons for the current page
    private fun showAction() {
        // The first-page check wins, so page 1 always disables previous and enables next. The last
        // page does the reverse, and any middle page enables both.
        if (index == 1) {
            view!!.findViewById<ImageView>(R.id.iv_back_photo).let {
                it.isEnabled = false
                it.setImageResource(R.mipmap.ic_photo_prev_disabled)
            }
            view!!.findViewById<ImageView>(R.id.iv_next_photo).let {
                it.isEnabled = true
                it.setImageResource(R.mipmap.ic_photo_next)
            }
        } else if (index == identifyTextData!!.size) {
            view!!.findViewById<ImageView>(R.id.iv_back_photo).let {
                it.isEnabled = true
                it.setImageResource(R.mipmap.ic_photo_prev)
            }
            view!!.findViewById<ImageView>(R.id.iv_next_photo).let {
                it.isEnabled = false
                it.setImageResource(R.mipmap.ic_photo_next_disabled)
            }
        } else {
            view!!.findViewById<ImageView>(R.id.iv_back_photo).let {
                it.isEnabled = true
                it.setImageResource(R.mipmap.ic_photo_prev)
            }
            view!!.findViewById<ImageView>(R.id.iv_next_photo).let {
                it.isEnabled = true
                it.setImageResource(R.mipmap.ic_photo_next)
            }
        }
    }

    fun setOnSelectButtonListener(listener: OnSelectActionListener?) {
        this.listener = listener
    }

    interface OnSelectActionListener {
        fun sure(type: Int)
    }

    override fun viewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override val layoutId: Int get() {
        return R.layout.dialog_identify_text
    }

}
