/*
 * Suspending helper that writes text to filePath, then runs call in the caller's coroutine.
 */
package com.calbevo.superpower.scan.king.ui.base

import java.io.File

suspend fun BaseFileActivitySI.writeToFile(filePath: String, content: String, call: (suspend () -> Unit)) {
    val mFile = File(filePath)
    mFile.writeText(content)
    call()
}
