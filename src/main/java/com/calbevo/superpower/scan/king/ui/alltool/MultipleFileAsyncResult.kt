/*
 * Reads the file at path and returns its bytes Base64-encoded twice, without line wrapping, as a
 * UTF-8 string.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import android.util.Base64
import com.calbevo.superpower.scan.king.util.FileUtilSup
import kotlinx.coroutines.CoroutineScope

class MultipleFileAsyncResult(private val path: String) : suspend CoroutineScope.() -> String {
    /**
     * The read blocks, so callers should run this on Dispatchers.IO.
     */
    override suspend fun invoke(p1: CoroutineScope): String {
        val fileBytes = FileUtilSup.readFileByBytes(path)
        val encodedBytes = Base64.encode(fileBytes, Base64.NO_WRAP)
        return String(Base64.encode(encodedBytes, Base64.NO_WRAP), Charsets.UTF_8)
    }
}
