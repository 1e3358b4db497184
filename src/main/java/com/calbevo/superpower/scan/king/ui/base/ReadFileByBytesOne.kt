/*
 * Base64-encodes a whole file's bytes without line breaks, running the read on the caller's
 * dispatcher and only the callback on the main thread.
 */
package com.calbevo.superpower.scan.king.ui.base

import com.calbevo.superpower.scan.king.util.FileUtilSup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun readFileByBytesOne(filePath:String ,call:(String) -> Unit){
    val base64Content = android.util.Base64.encode(
        FileUtilSup.readFileByBytes(filePath),
        android.util.Base64.NO_WRAP
    )
    val base64String = String(base64Content, Charsets.UTF_8)
    withContext(Dispatchers.Main){
        call(base64String)
    }
}
