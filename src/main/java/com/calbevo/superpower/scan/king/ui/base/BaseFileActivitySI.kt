package com.calbevo.superpower.scan.king.ui.base

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection

// 扫面文件到相册
fun Context.notifyAlbumRefresh(savedFile: String?) {
    MediaScannerConnection.scanFile(this, arrayOf(savedFile), arrayOf("*/*")) { _, uri ->
        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
            data = uri
        }.also {
            sendBroadcast(it)
        }
    }
}
