/*
 * Shows the document passed in the intent. A PDF loads straight into the PDF view; spreadsheet,
 * presentation and word files are read and sent to the view model for conversion; plain text is
 * read into the scrolling text view. initView fills data and pwd, and initTitle, initData and the
 * observers in startObserve all read them, so initView has to run first. The progress dialog
 * opened in initData is closed in one of three places: directly for PDF, on the main thread after
 * text loads, or by an observer.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import common.util.ui.toast.ToastUtil
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.adapter.PhotoPathComplateAdapter
import com.calbevo.superpower.scan.king.bean.ExcelToImgRequestSI
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.bean.PptToImgRequestSI
import com.calbevo.superpower.scan.king.bean.WordToImgRequestSI
import com.calbevo.superpower.scan.king.ui.base.BaseFileVMActivitySI
import com.calbevo.superpower.scan.king.vm.MainViewModelSI
import kotlinx.android.synthetic.main.act_document_prev.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File

/**
 * 文档预览
 */
class DocumentPrevActivity : BaseFileVMActivitySI<MainViewModelSI>() {
    /**
     * lateinit, so reading it before initView assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: FileBean
    /**
     * Password for the PDF loader; it is null when the intent has no "pwd" extra.
     */
    var pwd: String? = null

    /**
     * Receives the image list emitted by data_imgs.
     */
    private val mAdapter: PhotoPathComplateAdapter by lazy {
        PhotoPathComplateAdapter(this)
    }

    /**
     * Only PDF, excel, ppt and word set an icon and a "name.extension" title; txt and any other
     * type leave the title as it is.
     */
    @SuppressLint("SetTextI18n")
    private fun initTitle() {
        val type = data.type
        if (type == FileTypeIndex.pdf) {
            setTitleFileIcon(FileType.pdf)
            setTitleText("${data.name}.${FileType.pdf}")
        } else if (type == FileTypeIndex.excel) {
            setTitleFileIcon(FileType.excel)
            setTitleText("${data.name}.${FileType.excel}")
        } else if (type == FileTypeIndex.ppt) {
            setTitleFileIcon(FileType.ppt)
            setTitleText("${data.name}.${FileType.ppt}")
        } else if (type == FileTypeIndex.word) {
            setTitleFileIcon(FileType.word)
            setTitleText("${data.name}.${FileType.word}")
        }
    }

    /**
     * Pages are separated by 8 and opened with pwd; only the wrong-password error shows a toast
     * and closes the screen, and every other error is ignored.
     */
    private fun pdfViewLoad(file: File) {
        pdfView.fromFile(file)
            .enableSwipe(true)
            .password(pwd)
            .spacing(8)
            .onError { e ->
                if (!e.message.isNullOrEmpty()){
                    // This is an exact text match, so a message worded any other way falls through
                    // silently.
                    if (e.message == "Password required or incorrect password."){
                        ToastUtil.show("密码错误")
                        finish()
                    }
                }

            }
            .load()
    }

    override fun initData() {
        super.initData()
        // Shown before branching, so every branch must end by dismissing it or the dialog stays
        // up.
        showProgressDialog(com.meishu.sdk.R.string.loading, call = mViewModel.call)
        val type = data.type
        // Every listed type except txt uses the PDF view; a type outside these five changes
        // neither view.
        if (type == FileTypeIndex.pdf) {
            pdfView.visibility = View.VISIBLE
            ns.visibility = View.GONE
        } else if (type == FileTypeIndex.excel) {
            pdfView.visibility = View.VISIBLE
            ns.visibility = View.GONE
        } else if (type == FileTypeIndex.ppt) {
            pdfView.visibility = View.VISIBLE
            ns.visibility = View.GONE
        } else if (type == FileTypeIndex.word) {
            pdfView.visibility = View.VISIBLE
            ns.visibility = View.GONE
        } else if (type == FileTypeIndex.txt) {
            pdfView.visibility = View.GONE
            ns.visibility = View.VISIBLE
        }
        if (type == FileTypeIndex.pdf) {
            pdfViewLoad(File(data.path))
            dismissProgressDialog()
        } else if (type == FileTypeIndex.excel) {
            // Whatever the callback receives becomes the request payload; the result comes back
            // through the observers in startObserve, not here.
            readFileByBytesTwo(data.path) {
                mViewModel.exceltopdf(ExcelToImgRequestSI(it))
            }
        } else if (type == FileTypeIndex.ppt) {
            readFileByBytesTwo(data.path) {
                mViewModel.ppttopdf(PptToImgRequestSI(it))
            }
        } else if (type == FileTypeIndex.word) {
            readFileByBytesTwo(data.path) {
                mViewModel.wordtopdf(WordToImgRequestSI(it))
            }
        } else if (type == FileTypeIndex.txt) {
            readToFile(data.path) { r_content ->
                // The text and the dismissal are switched to the main thread because both are views.
                withContext(Dispatchers.Main) {
                    tv_content.text = r_content
                    dismissProgressDialog()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        isForcefulRetreat = true
        setTitleBack()
        // The cast throws if the "data" extra is missing or is not a FileBean.
        data = intent.getSerializableExtra("data") as FileBean
        pwd = intent.getStringExtra("pwd")
        initTitle()
    }

    override fun startObserve() {
        // A null list only closes the dialog; a non-null one replaces the adapter contents.
        mViewModel.data_imgs.observe(this) {
            dismissProgressDialog()
            if (it != null) {
                mAdapter.setList(it)
                mAdapter.notifyDataSetChanged()
            }
        }
        mViewModel.data_error.observe(this) {
            dismissProgressDialog()
            // With code 1000 it opens the cached PDF named for the source type, e.g. a word file
            // opens cacheDir/wordtopdf.pdf; any other code only closes the dialog.
            if (it == 1000) {
                val type = data.type
                if (type == FileTypeIndex.excel) {
                    pdfViewLoad(File(cacheDir, FileContans.exceltopdf))
                } else if (type == FileTypeIndex.ppt) {
                    pdfViewLoad(File(cacheDir, FileContans.ppttopdf))
                } else if (type == FileTypeIndex.word) {
                    pdfViewLoad(File(cacheDir, FileContans.wordtopdf))
                }
            }

        }
    }

    /**
     * The view model is resolved through Koin.
     */
    override fun initVM(): MainViewModelSI {
        return getViewModel()
    }

    override fun setLayoutId(): Int {
        return R.layout.act_document_prev
    }

}
