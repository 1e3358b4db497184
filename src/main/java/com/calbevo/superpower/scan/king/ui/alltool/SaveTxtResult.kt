package com.calbevo.superpower.scan.king.ui.alltool

import android.util.Base64
import com.calbevo.superpower.scan.king.bean.PdfToTextResponsSI
import java.io.File

suspend fun saveTxtResult(
    previewPdfResponseSI: PdfToTextResponsSI,
    activity: Result2Activity
) {
    // The text arrives Base64-encoded with no line breaks and is turned into a String using the
    // platform default charset.
    val bs = Base64.decode(previewPdfResponseSI.txt, Base64.NO_WRAP)
    val latest = File(
        activity.cacheDir,
        FileContans.pdftotxt
    )
    val path = latest.absolutePath
    // The preview opens only after the write callback runs.
    activity.writeToFile(path, String(bs)){
        showTxtPreview(activity,path)
    }
}
