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

suspend fun MainViewModelSI.pdfProcessAction(isEncrypt:Boolean,
                                             body: PdfProcessRequestSI){
    // Only the repository call runs on Dispatchers.IO; decoding, writing and status updates resume
    // on the caller's dispatcher.
    val result=
        withContext(Dispatchers.IO){
            mainRepository.pdfprocess(body, isEncrypt )
        }
    if (result is ResultDataSR.Success){

        val file=
            File(MyApplicationSI.CONTEXT.getCacheDir(), if (isEncrypt) FileContans.pdfencryption else FileContans.pdfdecryption)
        FileUtil.writeToBuffer(Base64.decode(result.data.pdf,Base64.NO_WRAP), file.getPath())
        // 1000 is set only after the file is written, so observers can read it right away; failure
        // sets 0.
        data_error.value=1000
    }else{
        data_error.value=0
        // Any non-Success result is cast to ErrorMessage, so another result subtype would throw
        // here.
        ToastUtil.show((result as ResultDataSR.ErrorMessage).message)
    }
}
