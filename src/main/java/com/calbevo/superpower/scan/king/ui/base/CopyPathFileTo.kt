/*
 * Copies a file to an exact path, then calls back with that path and its file name minus
 * extension.
 */
package com.calbevo.superpower.scan.king.ui.base

import com.calbevo.superpower.scan.king.util.SIFileUtils

import java.io.File

suspend fun copyPathFileTo(oldPath:String,newPath:String,call:suspend  (String,String) -> Unit) {
    // 复制文件
    SIFileUtils.copyFile(oldPath, newPath)
    call.invoke(newPath, File(newPath).nameWithoutExtension)

}
