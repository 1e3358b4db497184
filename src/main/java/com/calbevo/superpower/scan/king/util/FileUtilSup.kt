package com.calbevo.superpower.scan.king.util

import android.app.Activity
import com.calbevo.superpower.scan.king.R
import java.io.File

object FileUtilSup {

    fun readFileByBytes(path: String): ByteArray = File(path).readBytes()

    /**
     * Creates the folder and any missing parents; an existing folder is left as it is.
     */
    fun makeRootDirectory(path: String) {
        File(path).mkdirs()
    }

    /**
     * Writes content to "<id>-<app_name>.txt" in the app's files folder and returns that path.
     */
    fun writeTxtToFile(activity: Activity, id: Long, content: String?): String {
        val file = File(activity.filesDir, "$id-${activity.getString(R.string.app_name)}.txt")
        file.writeText(content ?: "")
        return file.absolutePath
    }
}
