/*
 * Same as BottomSingleFileListOne: each call re-reads the supplier and returns one path.
 */
package com.calbevo.superpower.scan.king.ui.base

internal class BottomSingleFileListTwo(private val file: () -> String) : () -> List<String> {
    override fun invoke(): List<String> {
        return arrayListOf(file())
    }
}
