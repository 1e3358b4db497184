/*
 * Shows a scrollable grid of scan and document-conversion tools and sends each tile to the screen
 * that collects its input. Each tile handler stores a tool constant in the shared index field,
 * logs an Umeng event, and only then calls one of three launch helpers, which copy index into the
 * intent. Camera tools open CameraNew2Activity, file conversions open FileChooseActivity with a
 * file-kind code, and image-based tools open PhotoAlbumActivity with a selection limit. When the
 * fragment is shown again after being hidden, it logs a display event and reloads the banner ad.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import com.calbevo.superpower.scan.king.ext.loadAdBanner
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.bdd.mybddui.ui.view.MaxHeightFrameLayout
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.ui.base.BaseVMFragmentSI
import com.calbevo.superpower.scan.king.ui.camera.CameraNew2Activity
import com.calbevo.superpower.scan.king.ui.camera.PhotoAlbumActivity
import com.calbevo.superpower.scan.king.util.RxUtilsSI
import com.calbevo.superpower.scan.king.util.StatusBarUtilSI
import com.calbevo.superpower.scan.king.vm.MainViewModelSI
import com.umeng.analytics.MobclickAgent
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Tool launcher screen; the MainViewModelSI it binds is neither read nor observed here, so all
 * behaviour lives in view callbacks.
 */
class AllToolFragment : BaseVMFragmentSI<MainViewModelSI>() {

    /**
     * Tool chosen by the last tile click, holding a CameraIndex or FileIndex constant; it stays -1
     * until the first click. Every handler assigns it before calling toCamera, toFileChoose or
     * toPhoto, because those helpers read it at that moment. A helper called without a fresh
     * assignment would forward the previous tool, or -1.
     */
    var index: Int = -1

    override fun setLayoutResId(): Int {
        return R.layout.fragment_all_tool
    }

    /**
     * Resolves the view model through Koin's getViewModel, typed by the class passed as clazz.
     */
    override fun initVM(): MainViewModelSI {
        return getViewModel(clazz = MainViewModelSI::class)
    }

    /**
     * Left empty: this screen has no data to load; it only reacts to clicks.
     */
    override fun initData() {
    }

    /**
     * Opens the camera for the tool in index. scanFileIndex defaults to 2; only the
     * image-to-document tile passes 0. That tile and the file-scan tile both set index to
     * CameraIndex.scanFile, so this extra is the only value that tells the two apart in the camera
     * screen.
     */
    private fun toCamera(scanFileIndex: Int = 2) {
        val intent = Intent(requireContext(), CameraNew2Activity::class.java)
        // Read at call time, so the handler's assignment to index must come first.
        intent.putExtra("index", index)
        intent.putExtra("scanFileIndex", scanFileIndex)
        startActivity(intent)
    }

    /**
     * Opens the file picker for the tool in index. fileType is sent as the "mimeType" extra and is
     * an Int code, not a MIME string: PDF tiles pass 0, Excel tiles 1, PPT tiles 2 and Word tiles
     * 3.
     */
    private fun toFileChoose(fileType: Int, isMultiple: Boolean = false) {
        val intent = Intent(requireContext(), FileChooseActivity::class.java)
        intent.putExtra("index", index)
        intent.putExtra("mimeType", fileType)
        // Only the PDF merge tile passes true; every other file tool keeps the single-file
        // default.
        intent.putExtra("isMultiple", isMultiple)
        startActivity(intent)
    }

    /**
     * Opens the album for the tool in index. selectNum caps how many images can be picked; it
     * defaults to maxSelectNum, and only the image-resizing tile narrows it to 1.
     */
    private fun toPhoto(selectNum: Int = maxSelectNum) {
        startActivity(
            Intent(
                requireContext(),
                PhotoAlbumActivity::class.java
            ).putExtra("selectNum", selectNum).putExtra("index", index)
        )
    }

    /**
     * Applies the status-bar margin to the title, loads the banner ad, then attaches one handler
     * to each tool tile by its layout id. Every handler follows the same order: assign index, log
     * the click event, launch. Tiles whose id is missing from fragment_all_tool would make
     * findViewById return null.
     */
    override fun initView() {
        // Offsets the title by the status-bar height so it is not drawn beneath the status bar.
        StatusBarUtilSI.setMargin(requireContext(), requireView().findViewById<TextView>(R.id.tv_title))
        // First ad load; onHiddenChanged loads it again each time the fragment becomes visible.
        loadAdBanner(requireActivity(), requireView().findViewById<MaxHeightFrameLayout>(R.id.fl_a_container))
        //启动拍照

        //拍摄文件
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_smwj), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                // Camera tools draw index from CameraIndex; the file and image tools further down
                // use FileIndex.
                index = CameraIndex.scanFile
                MobclickAgent.onEvent(requireActivity(), "tool-click-scanfile")
                // Uses the default scanFileIndex of 2, which separates this tile from
                // image-to-document, since both set the same index.
                toCamera()
            }
        })
        //证件照
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_zjz), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = CameraIndex.cardID
                MobclickAgent.onEvent(requireActivity(), "tool-click-idphoto")
                toCamera()
            }
        })
        //数字化
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_sjcc), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = CameraIndex.sjcc
                MobclickAgent.onEvent(requireActivity(), "tool-click-digitize")
                toCamera()
            }
        })
        //口算批改
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_kspg), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = CameraIndex.kspg
                MobclickAgent.onEvent(requireActivity(), "tool-click-arithmetic-check")
                toCamera()
            }
        })
        //生僻字
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_cspz), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = CameraIndex.cspz
                MobclickAgent.onEvent(requireActivity(), "tool-click-select-obscure-word")
                toCamera()
            }
        })
        //图片缩放
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_tpys), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = CameraIndex.tpys
                MobclickAgent.onEvent(requireActivity(), "tool-click-image-resizing")
                // A selection limit of 1 means the album returns at most one image for resizing.
                toPhoto(1)
            }
        })
        //图转文档
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_tzwd), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                // Same CameraIndex value as the file-scan tile; the 0 passed to toCamera below is
                // what sets this tool apart.
                index = CameraIndex.scanFile
                MobclickAgent.onEvent(requireActivity(), "tool-click-imagetoword")
                toCamera(0)
            }
        })
        //证件识别
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_zjsb), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = CameraIndex.zjsb
                MobclickAgent.onEvent(requireActivity(), "tool-click-IDscan")
                toCamera()
            }
        })
        //品牌识别
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_ppsb), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = CameraIndex.ppsb
                MobclickAgent.onEvent(requireActivity(), "tool-click-brand-scan")
                toCamera()
            }
        })
        //车辆识别
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_clsb), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = CameraIndex.clsb
                MobclickAgent.onEvent(requireActivity(), "tool-click-car-scan")
                toCamera()
            }
        })
        //植物识别
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_zwsb), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = CameraIndex.zwsb
                MobclickAgent.onEvent(requireActivity(), "tool-click-plants-scan")
                toCamera()
            }
        })
        //果蔬识别
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_gssb), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = CameraIndex.gssb
                MobclickAgent.onEvent(requireActivity(), "tool-click-vegetables-scan")
                toCamera()
            }
        })
        //文字提取
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_wztq), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = CameraIndex.wztq
                MobclickAgent.onEvent(requireActivity(), "tool-click-OCR")
                toCamera()
            }
        })

        //PDF合并
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_pdf_hb), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                // From here on, index takes FileIndex values, which the picker and later screens
                // receive under the same "index" key as the camera tools.
                index = FileIndex.pdfmerge
                MobclickAgent.onEvent(requireActivity(), "tool-click-MergePD")
                // File kind 0 for PDF, and true allows picking several PDFs so they can be merged.
                toFileChoose(0, true)
            }
        })
        //PDF拆分
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_pdf_cf), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = FileIndex.pdfsplit
                MobclickAgent.onEvent(requireActivity(), "tool-click-SplitPDF")
                // Splitting works on one PDF, so the single-file default is kept; the other PDF
                // tools below follow the same pattern.
                toFileChoose(0)
            }
        })
        //PDF加密
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_pdf_jm), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = FileIndex.pdfencryption
                MobclickAgent.onEvent(requireActivity(), "tool-click-PDF-Enc")
                toFileChoose(0)
            }
        })
        //PDF解密
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_pdf_jiem), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = FileIndex.pdfdecryption
                MobclickAgent.onEvent(requireActivity(), "tool-click-decrypt-PDF")
                toFileChoose(0)
            }
        })
        //PDF转WORD
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_pdf_z_word), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = FileIndex.pdftoword
                MobclickAgent.onEvent(requireActivity(), "tool-click-PDFtoword")
                toFileChoose(0)
            }
        })
        //PDF转Excel
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_pdf_z_excel), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = FileIndex.pdftoexcel
                MobclickAgent.onEvent(requireActivity(), "tool-click-PDFtoexcel")
                toFileChoose(0)
            }
        })
        //PDF转图片
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_pdf_z_tp), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = FileIndex.pdftopng
                MobclickAgent.onEvent(requireActivity(), "tool-click-pdftoimage")
                toFileChoose(0)
            }
        })
        //PDF转长图
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_pdf_z_ct), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = FileIndex.pdftolongpng
                MobclickAgent.onEvent(requireActivity(), "tool-click-PDF-longimage")
                toFileChoose(0)
            }
        })
        //PDF转TXT
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_pdf_z_txt), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = FileIndex.pdftotxt
                MobclickAgent.onEvent(requireActivity(), "tool-click-PDFtotxt")
                toFileChoose(0)
            }
        })
        //PDF转PPT
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_pdf_z_ppt), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = FileIndex.pdftoppt
                MobclickAgent.onEvent(requireActivity(), "tool-click-PDFtoPPT")
                toFileChoose(0)
            }
        })

        //图片转PDF
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_tp_z_pdf), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = FileIndex.pngtopdf
                MobclickAgent.onEvent(requireActivity(), "tool-click-imagetopdf")
                // Image-to-PDF collects its pages from the album instead of the file picker, using
                // the default maxSelectNum limit.
                toPhoto()
            }
        })
        //图片转Excel
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_tp_z_excel), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = FileIndex.pngtoexcel
                MobclickAgent.onEvent(requireActivity(), "tool-click-imagetoexcel")
                toPhoto()
            }
        })
        //Excel转图片
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_excel_z_tp), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = FileIndex.exceltopng
                MobclickAgent.onEvent(requireActivity(), "tool-click-exceltoimage")
                // File kind 1 is shared by all three Excel tiles; only index tells them apart.
                toFileChoose(1)
            }
        })
        //Excel转Pdf
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_excel_z_pdf), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = FileIndex.exceltopdf
                MobclickAgent.onEvent(requireActivity(), "tool-click-exceltopdf")
                toFileChoose(1)
            }
        })
        //Excel转长图
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_excel_z_ct), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = FileIndex.exceltolongpng
                MobclickAgent.onEvent(requireActivity(), "tool-click-exceltolongimage")
                toFileChoose(1)
            }
        })
        //PPT转图片
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_ppt_z_tp), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = FileIndex.ppttopng
                MobclickAgent.onEvent(requireActivity(), "tool-click-ppttoimage")
                // File kind 2 is shared by all three PPT tiles.
                toFileChoose(2)
            }
        })
        //PPT转PDF
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_ppt_z_pdf), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = FileIndex.ppttopdf
                MobclickAgent.onEvent(requireActivity(), "tool-click-ppttopdf")
                toFileChoose(2)
            }
        })
        //PPT转长图
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_ppt_z_ct), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = FileIndex.ppttolongpng
                MobclickAgent.onEvent(requireActivity(), "tool-click-ppttolongimage")
                toFileChoose(2)
            }
        })
        //Word转图片
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_word_z_tp), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = FileIndex.wordtopng
                MobclickAgent.onEvent(requireActivity(), "tool-click-wordtoimage")
                // File kind 3 is shared by every Word tile, including the Word-to-long-image tile
                // further down.
                toFileChoose(3)
            }
        })
        //Word转PDF
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_word_z_pdf), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = FileIndex.wordtopdf
                MobclickAgent.onEvent(requireActivity(), "tool-click-wordtopdf")
                toFileChoose(3)
            }
        })
        //图片转Word
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_tp_z_word), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = FileIndex.pngtoword
                MobclickAgent.onEvent(requireActivity(), "tool-click-iamgetoword")
                // Image-to-Word uses the album like the other image tools, not the file picker,
                // even though it sits among the Word tiles.
                toPhoto()
            }
        })
        //Word转长图
        RxUtilsSI.doubleClick(requireView().findViewById<LinearLayout>(R.id.ll_word_z_ct), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                index = FileIndex.wordtolongpng
                MobclickAgent.onEvent(requireActivity(), "tool-click-wordtolongimage")
                toFileChoose(3)
            }
        })
    }

    /**
     * Called when a fragment transaction hides or shows this fragment.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Acts only when the fragment becomes visible; hiding it does nothing beyond the
        // superclass call.
        if (!hidden) {
            MobclickAgent.onEvent(requireActivity(), "tool-display")
            // Reloads the banner each time the fragment is shown, so one appearance can trigger
            // several loads across show and hide cycles. requireView throws if the view has been
            // destroyed.
            loadAdBanner(requireActivity(), requireView().findViewById<MaxHeightFrameLayout>(R.id.fl_a_container))
        }
    }

    /**
     * Scrolls the tool list to its end for callers outside this fragment.
     */
    fun scrollBottom() {
        // Posting defers the scroll until the view's pending layout has run, so fullScroll
        // measures the full content height instead of a partial one.
        requireView().findViewById<NestedScrollView>(R.id.ns).post {
            requireView().findViewById<NestedScrollView>(R.id.ns).fullScroll(View.FOCUS_DOWN)
        }
    }

    /**
     * Left empty: nothing in this screen observes the view model.
     */
    override fun startObserve() {

    }
}
