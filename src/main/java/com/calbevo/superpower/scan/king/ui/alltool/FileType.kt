/*
 * Lowercase file extensions without dots, with separate vals for the legacy and newer Office
 * formats.
 */
package com.calbevo.superpower.scan.king.ui.alltool

object FileType {
    val pdf="pdf"
    val excel="xls"
    val excel2="xlsx"
    val word="doc"
    val word2="docx"
    val ppt="ppt"
    val ppt2="pptx"
    val txt="txt"
    val png="png"
    val pngs = ""
}
