/*
 * Maps file extensions to type index constants and back. The JvmName keeps the Java class name
 * FileContansKt.
 */
@file:JvmName("FileContansKt")

package com.calbevo.superpower.scan.king.ui.alltool

import java.util.Locale

fun getFileType(extension: String): Int {
    // Lowercasing with Locale.ROOT makes "PDF" match. The x-suffixed extensions share an index
    // with the FileType values, and any unmatched extension falls back to FileTypeIndex.pngs.
    when (extension.lowercase(Locale.ROOT)) {
        FileType.pdf -> return FileTypeIndex.pdf
        "xlsx", FileType.excel -> return FileTypeIndex.excel
        "pptx", FileType.ppt -> return FileTypeIndex.ppt
        "docx", FileType.word -> return FileTypeIndex.word
        FileType.txt -> return FileTypeIndex.txt
        FileType.png -> return FileTypeIndex.png
    }
    return FileTypeIndex.pngs
}

// Also called as an extension: file.extension.getFileType()
@JvmName("getFileTypeOfExtension")
fun String.getFileType(): Int = getFileType(this)

/**
 * A mutable top-level value shared by the whole process that starts at 5.
 */
var maxSelectNum = 5

/**
 * An unknown index returns FileType.pngs. Because the excel index maps back to FileType.excel,
 * "xlsx" does not come back as "xlsx" after a round trip.
 */
fun getFileType(fileTypeIndex: Int): String {
    when (fileTypeIndex) {
        FileTypeIndex.pdf -> return FileType.pdf
        FileTypeIndex.excel -> return FileType.excel
        FileTypeIndex.ppt -> return FileType.ppt
        FileTypeIndex.word -> return FileType.word
        FileTypeIndex.txt -> return FileType.txt
        FileTypeIndex.png -> return FileType.png
    }
    return FileType.pngs
}
