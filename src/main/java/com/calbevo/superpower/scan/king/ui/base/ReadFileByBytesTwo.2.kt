package com.calbevo.superpower.scan.king.ui.base

import android.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun readFileByBytesTwo(
    filePath: ByteArray,
    call: (String) -> Unit
) {
    // Content is Base64-encoded twice
    val txt = String(
        Base64.encode(Base64.encode(filePath, Base64.NO_WRAP), Base64.NO_WRAP),
        Charsets.UTF_8
    )
    // The callback always runs on the main thread, whatever dispatcher called this.
    withContext(Dispatchers.Main) {
        call(txt)
    }
}
