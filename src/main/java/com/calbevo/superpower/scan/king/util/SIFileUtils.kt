package com.calbevo.superpower.scan.king.util

import android.os.Environment
import java.io.File

object SIFileUtils {

    /**
     * The root of shared storage, e.g. /storage/emulated/0.
     */
    fun getRootPath(): File = Environment.getExternalStorageDirectory()

    /**
     * Copies oldPath to newPath, creating newPath's folder and replacing a file already there.
     */
    fun copyFile(oldPath: String, newPath: String) {
        File(oldPath).copyTo(File(newPath), overwrite = true)
    }
}
