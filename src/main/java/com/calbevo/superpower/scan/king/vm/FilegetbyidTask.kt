/*
 * Fetches a file by id on the IO dispatcher, decodes its Base64 content into outputDirectory under
 * the given name, and publishes the saved path through the view model's data_filegetbyid, or null
 * when the request fails.
 */
package com.calbevo.superpower.scan.king.vm

import android.util.Base64

import com.czhj.sdk.common.utils.FileUtil
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR
import com.calbevo.superpower.scan.king.util.outputDirectory

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FilegetbyidTask(
    private val name: String,
    private val viewModel: ResultScanFileViewModel,
    private val fileId: String
) {

    suspend operator fun invoke() {
        // Only the request runs on IO; the decode, file write and value assignment below run in
        // the caller's context.
        val sr = withContext(Dispatchers.IO) {
            FilegetbyidCall(viewModel, fileId).invoke()
        }
        if (sr is ResultDataSR.Success) {
            var absolutePath = File(outputDirectory, name).absolutePath
            FileUtil.writeToBuffer(Base64.decode(sr.data.fileBase64, Base64.NO_WRAP), absolutePath)
            viewModel.data_filegetbyid.value = absolutePath
        } else {
            // Any non-Success result clears the published path.
            viewModel.data_filegetbyid.value = null
        }
    }
}
