/*
 * Starts the follow-up step for Result2Activity's current tool, chosen by activity.index, using
 * the adapter items whose choose flag is set. PDF tools read and encode every path in
 * fileChoosePaths off the main thread, then send them with the chosen items to custom_merge_pdf.
 * Image tools collect each chosen item's imgBase64 and either open ResultToPngActivity or ask the
 * view model to combine them. Office-to-PDF tools read only the first chosen file and send 1-based
 * page numbers. An index not listed does nothing.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import android.util.Base64
import androidx.lifecycle.lifecycleScope
import com.calbevo.superpower.scan.king.bean.CustomMergePdfResponsSI
import com.calbevo.superpower.scan.king.bean.ExcelToImgRequestSI
import com.calbevo.superpower.scan.king.bean.PptToImgRequestSI
import com.calbevo.superpower.scan.king.bean.WordToImgRequestSI
import com.calbevo.superpower.scan.king.util.FileUtilSup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.jetbrains.anko.startActivity

class IndexDispatchAction(private val activity: Result2Activity) : Function0<Unit> {
    override fun invoke() {

        val index = activity.index

        when (index) {
            FileIndex.pdfmerge,
            FileIndex.pdfsplit,
            FileIndex.pdftoword,
            FileIndex.pdftoexcel,
            FileIndex.pdftotxt,
            FileIndex.pdftoppt -> {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    // Each async is awaited before the next path is read, so files are read one at
                    // a time and listPdfPath keeps the order of fileChoosePaths.
                    runBlocking {
                        val listPdfPath = ArrayList<String>()
                        for (path in activity.fileChoosePaths) {
                            // File content is Base64-encoded twice (NO_WRAP)
                            val result = async(Dispatchers.IO) {
                                val fileBytes = FileUtilSup.readFileByBytes(path)
                                val encodedBytes = Base64.encode(fileBytes, Base64.NO_WRAP)
                                String(Base64.encode(encodedBytes, Base64.NO_WRAP), Charsets.UTF_8)
                            }.await()
                            listPdfPath.add(result)
                        }
                        // If no item is chosen, an empty list is sent.
                        val dataChose = activity.mAdapter.data.filter { it.choose }
                        val customMergePdfRequestSI = CustomMergePdfResponsSI(listPdfPath, dataChose)

                        activity.mViewModel.custom_merge_pdf(customMergePdfRequestSI)

                    }
                }
            }
            FileIndex.pdftopng,
            FileIndex.exceltopng,
            FileIndex.ppttopng,
            FileIndex.wordtopng -> {
                // The progress dialog is closed before the result screen opens; the long-image
                // branch below leaves it to the view model call.
                activity.dismissProgressDialog()
                val chosen = activity.mAdapter.data.filter { it.choose }
                val imgList = chosen.map {
                    it.imgBase64
                }
                // Passes the tool index and the Base64 strings, in adapter order, as extras.
                activity.startActivity<ResultToPngActivity>("index" to activity.index, "imgList" to imgList)
            }
            FileIndex.pdftolongpng,
            FileIndex.wordtolongpng,
            FileIndex.exceltolongpng,
            FileIndex.ppttolongpng -> {
                val chosen = activity.mAdapter.data.filter { it.choose }
                val imgList = chosen.map {
                    it.imgBase64
                }


                // The chosen images go, in adapter order, to combineImages along with the tool
                // index.
                activity.mViewModel.combineImages(imgList, activity.index)
            }
            FileIndex.exceltopdf -> {
                // first() throws NoSuchElementException if fileChoosePaths is empty; any later
                // paths are ignored.
                activity.readFileByBytesTwo(activity.fileChoosePaths.first()) {
                    val pageNum = activity.mAdapter.data.filter { it.choose }.map {
                        // Adds one to each chosen filePage, so chosen pages 0 and 2 are sent as
                        // [1, 3].
                        it.filePage + 1
                    }.toMutableList()
                    activity.mViewModel.exceltopdf(ExcelToImgRequestSI(it, 2, 0, 0, pageNum))
                }
            }
            FileIndex.ppttopdf -> {
                activity.readFileByBytesTwo(activity.fileChoosePaths.first()) {
                    val pageNum = activity.mAdapter.data.filter { it.choose }.map {
                        it.filePage + 1
                    }.toMutableList()
                    activity.mViewModel.ppttopdf(PptToImgRequestSI(it, 2, 0, 0, pageNum))
                }
            }
            FileIndex.wordtopdf -> {
                activity.readFileByBytesTwo(activity.fileChoosePaths.first()) {
                    val pageNum = activity.mAdapter.data.filter { it.choose }.map {
                        // Unlike the Excel and PPT branches, this list is not copied into a
                        // mutable list.
                        it.filePage + 1
                    }
                    activity.mViewModel.wordtopdf(WordToImgRequestSI(it, 2, 0, 0, pageNum))
                }
            }
        }


    }

}
