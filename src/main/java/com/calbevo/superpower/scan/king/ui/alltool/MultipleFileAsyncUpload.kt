package com.calbevo.superpower.scan.king.ui.alltool

import com.calbevo.superpower.scan.king.bean.PdfPreviewRequestSI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Each upload is awaited before the next one starts, so uploads run one at a time and results keep
 * the order of fileChoosePaths.
 */
suspend fun CoroutineScope.multipleFileAsyncUpload(activity: Result2Activity) {
    val deferredList = ArrayList<String>()
    for (fileChoosePath in activity.fileChoosePaths) {
        val deferred =
            this.async(Dispatchers.IO) { MultipleFileAsyncResult(fileChoosePath).invoke(this) }
        deferredList.add(deferred.await())
    }
    val request = PdfPreviewRequestSI(deferredList)
    activity.mViewModel.pdf_preview(request)
}
