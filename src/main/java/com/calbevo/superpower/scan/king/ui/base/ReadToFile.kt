/*
 * Reads a whole file as text, then passes it to a suspending callback.
 */
package com.calbevo.superpower.scan.king.ui.base

import java.io.File

suspend fun readToFile(filePath: String, call: suspend (String) -> Unit) {
    val text = File(filePath).readText()
    call(text)
}
