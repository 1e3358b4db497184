/*
 * Consecutive codes 0 to 6 for file kinds named like FileType's entries.
 */
package com.calbevo.superpower.scan.king.ui.alltool

object FileTypeIndex {
    val pdf=0
    val excel=1
    val ppt=2
    val word=3
    val txt=4
    val png=5
    val pngs=6
}
