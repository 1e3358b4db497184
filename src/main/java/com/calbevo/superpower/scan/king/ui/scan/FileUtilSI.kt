package com.calbevo.superpower.scan.king.ui.scan

import android.app.Activity
import android.content.Context
import com.calbevo.superpower.scan.king.R
import java.io.File

/**
 * Files of the recognition results: "<id>-<app_name>.txt" in the app's files folder.
 */
object FileUtilSI {

    /**
     * Writes content (null as empty) to "<id>-<app_name>.txt"; false when it could not be written.
     */
    fun writeTxtToFile(activity: Activity, id: Int, content: String?): Boolean {
        return try {
            File(activity.filesDir, "$id-${activity.getString(R.string.app_name)}.txt").writeText(content ?: "")
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Deletes the file, or the folder with everything in it; true when nothing is left.
     */
    fun DeleteFolder(path: String): Boolean {
        val file = File(path)
        return !file.exists() || file.deleteRecursively()
    }

    /**
     * The picture a camera screen writes its shot to.
     */
    fun getSaveFile(context: Context): File {
        return File(context.filesDir, "pic.jpg")
    }
}
