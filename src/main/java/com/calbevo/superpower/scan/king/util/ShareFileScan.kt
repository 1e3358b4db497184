/*
 * Each method builds a send intent and opens it through a system chooser titled "分享"; the file
 * methods turn each File into a content URI via uriOf and grant the receiver read access, while
 * text goes as EXTRA_TEXT with no URI.
 */
package com.calbevo.superpower.scan.king.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

/**
 * Shares files through the system chooser; files are handed out by the app's FileProvider
 * ("<applicationId>.fileprovider").
 */
object ShareFileScan {

    /**
     * getUriForFile throws IllegalArgumentException for a file outside the provider's configured
     * paths.
     */
    private fun uriOf(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)

    fun openFileByApp(context: Context, file: File, type: String = "*/*") {
        val intent = Intent(Intent.ACTION_SEND).apply {
            this.type = type
            putExtra(Intent.EXTRA_STREAM, uriOf(context, file))
            // Without this grant the receiving app could not open the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, "分享"))
    }

    fun openFileByApp(context: Context, files: List<File>) {
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            // A wildcard type lets files of mixed kinds go together.
            type = "*/*"
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(files.map { uriOf(context, it) }))
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(intent, "分享"))
    }

    fun openTextByApp(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(intent, "分享"))
    }
}
