package com.calbevo.superpower.scan.king.ui.alltool

import android.util.Base64
import com.czhj.sdk.common.utils.FileUtil
import com.calbevo.superpower.scan.king.bean.PdfProcessResponsSI
import java.io.File

fun saveMergedPdf(activity: Result2Activity, it: PdfProcessResponsSI) {
    FileUtil.writeToBuffer(
        Base64.decode(it.pdf, Base64.NO_WRAP), File(
            activity.cacheDir,
            FileContans.pdfmerge
        ).absolutePath
    )
}
