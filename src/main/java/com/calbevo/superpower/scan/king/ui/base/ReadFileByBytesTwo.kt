/*
 * Base64-encodes content twice, either from a file path or from a byte array already in memory,
 * and passes the text to a callback on the main thread.
 */
package com.calbevo.superpower.scan.king.ui.base

import android.util.Base64
import com.calbevo.superpower.scan.king.util.FileUtilSup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun readFileByBytesTwo(filePath:String ,call:(String) -> Unit){
    // 文件内容做两次 Base64 编码
    val base64Content = android.util.Base64.encode(
        android.util.Base64.encode(
            FileUtilSup.readFileByBytes(filePath),
            android.util.Base64.NO_WRAP
        ), android.util.Base64.NO_WRAP
    )
    val base64String = String(base64Content, Charsets.UTF_8)
    withContext(Dispatchers.Main){
        call(base64String)
    }
}

suspend fun readFileByBytesTwo(
    filePath: ByteArray,
    call: (String) -> Unit
) {
    // Content is Base64-encoded twice
    val txt = String(
        Base64.encode(Base64.encode(filePath, Base64.NO_WRAP), Base64.NO_WRAP),
        Charsets.UTF_8
    )
    withContext(Dispatchers.Main) {
        call(txt)
    }
}
