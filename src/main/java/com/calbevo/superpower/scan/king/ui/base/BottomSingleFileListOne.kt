/*
 * Wraps a path supplier as a function returning a one-element list.
 */
package com.calbevo.superpower.scan.king.ui.base

internal class BottomSingleFileListOne(private val file: () -> String) : () -> List<String> {
    override fun invoke(): List<String> {
        return arrayListOf(file())
    }
}
