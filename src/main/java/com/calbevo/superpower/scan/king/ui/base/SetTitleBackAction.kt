/*
 * Finishes the given activity each time it is invoked.
 */
package com.calbevo.superpower.scan.king.ui.base

internal class SetTitleBackAction(private val baseFileActivity: BaseFileActivitySI) : () -> Unit {
    override fun invoke() {
        baseFileActivity.finish()
    }
}
