// Stands in for the Sigmob common library's FileUtil (com.czhj.sdk.common.utils, not served), of which
// only writeToBuffer(bytes, path) is called: the bytes written to the file at path (replacing it).
package com.czhj.sdk.common.utils

import java.io.File

object FileUtil {
    @JvmStatic
    fun writeToBuffer(bytes: ByteArray?, path: String) {
        val file = File(path)
        file.parentFile?.mkdirs()
        file.outputStream().buffered().use { it.write(bytes ?: ByteArray(0)) }
    }
}
