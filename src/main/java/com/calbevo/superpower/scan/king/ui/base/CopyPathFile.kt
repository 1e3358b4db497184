/*
 * Copies a file into the output directory under a given or generated name, then passes the new
 * path and that name to a callback.
 */
package com.calbevo.superpower.scan.king.ui.base

import com.calbevo.superpower.scan.king.util.DateUtilSI
import com.calbevo.superpower.scan.king.util.SIFileUtils
import com.calbevo.superpower.scan.king.util.getOutputDirectory

import java.io.File

suspend fun copyPathFile(oldPath:String,newName:String?,call:suspend (String,String) -> Unit) {
        val file = File(oldPath)

        // 获取文件的扩展名
        var extension = file.extension
        var name = newName
        // 未指定新名字时，用扩展名和当前时间戳生成文件名
        if (name == null){
            // For scan.pdf the name is pdf, then the timestamp, then .pdf; a given newName is used
            // as is, with no extension added.
            name = extension+
                    DateUtilSI.convertMsToDate(
                        System.currentTimeMillis(),
                        "yyyy_MM_dd_HH_mm_ss_SSS") + "." + extension
        }
        // 构建新路径：输出目录下的新文件名
        val newPath = getOutputDirectory()+"/"+name

        // 复制文件
        SIFileUtils.copyFile(oldPath, newPath)

        // 回调新路径和文件名
        call.invoke(newPath,name)

}
