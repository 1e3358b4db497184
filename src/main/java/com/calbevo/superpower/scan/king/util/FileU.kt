package com.calbevo.superpower.scan.king.util

import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.app.MyApplicationSI

/**
 * Where saved results go: "<shared storage>/<app_name>", created on first use.
 */
@get:JvmName("outputDirectoryPath")
val outputDirectory: String
    get() = getOutputDirectory()

fun getOutputDirectory(): String {
    val path = SIFileUtils.getRootPath().absolutePath + "/" + MyApplicationSI.CONTEXT.getString(R.string.app_name)
    FileUtilSup.makeRootDirectory(path)
    return path
}

// Folders where WeChat, QQ and WPS keep received files
fun getWxOutputDirectory(): String =
    SIFileUtils.getRootPath().absolutePath + "/Android/data/com.tencent.mm/MicroMsg/Download"

fun getQqOutputDirectory(): String =
    SIFileUtils.getRootPath().absolutePath + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv"

fun getWpsOutputDirectory(): String =
    SIFileUtils.getRootPath().absolutePath + "/Android/data/cn.wps.moffice_eng/.cache/KingsoftOffice/file/download"
