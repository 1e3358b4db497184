/*
 * Runs a PDF process request on the IO dispatcher, then either writes the returned PDF into the
 * cache directory or shows the error message as a toast, reporting the outcome through data_error.
 */
package com.calbevo.superpower.scan.king.vm

import android.util.Base64
import com.czhj.sdk.common.utils.FileUtil
import com.calbevo.superpower.scan.king.app.MyApplicationSI
import com.calbevo.superpower.scan.king.bean.PdfProcessRequestSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR
import com.calbevo.superpower.scan.king.ui.alltool.FileContans
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import common.util.ui.toast.ToastUtil

class PdfprocessSuspend(private val isencrypt:Boolean,
    private val viewModel: CameraViewModel,
    private val body: PdfProcessRequestSI
) {
    suspend fun invoke() {
        // Only the repository call runs on IO; the result handling below resumes in the caller's
        // context, where view model state is set.
        val result = withContext(Dispatchers.IO) {
            PdfprocessResultSuspend(viewModel, body,isencrypt).invoke()
        }
        when (result) {
            is ResultDataSR.Success -> {
                // The isencrypt flag picks which cache file name receives the Base64-decoded PDF
                // bytes.
                val file = File(
                    MyApplicationSI.CONTEXT.getCacheDir(), if(isencrypt){
                     FileContans.pdfencryption}else{ FileContans.pdfdecryption })
                FileUtil.writeToBuffer(
                    Base64.decode(
                        result.data.pdf,
                        Base64.NO_WRAP
                    ), file.path
                )
                // data_error gets 1000 after a successful write and 0 for any other result.
                viewModel.data_error.value = 1000
            }
            else -> {
                viewModel.data_error.value =0
                // Any non-success result is treated as an error message
                ToastUtil.showToast((result as ResultDataSR.ErrorMessage).message)
            }
        }
    }
}
