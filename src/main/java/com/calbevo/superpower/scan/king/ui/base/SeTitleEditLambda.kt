/*
 * Builds the handler for a confirmed title edit. It appends the old extension to the edited base
 * name and compares the result with the current title. If they match, nothing happens; otherwise
 * renameFile is launched on the IO dispatcher in the activity's lifecycle scope, with the old and
 * new names, the share type and the callback.
 */
package com.calbevo.superpower.scan.king.ui.base

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SeTitleEditLambda(
    private val oldNameExtension: String,
    private val oldName: () -> String,
    private val baseFileActivity: BaseFileActivitySI,
    private val oldNameWithoutExtension: String,
    private val fileShareType: FileShareType,
    private val call: (String) -> Boolean
) : (String) -> Boolean {
    override fun invoke(newNameWithoutExtension: String): Boolean {
        // For example, "scan" with extension "pdf" gives "scan.pdf".
        val newName = "$newNameWithoutExtension.$oldNameExtension"
        if (oldName() == newName) {
            return true
        }
        baseFileActivity.lifecycleScope.launch(Dispatchers.IO) {
            renameFile(
                oldNameWithoutExtension,
                fileShareType,
                oldName,
                newNameWithoutExtension,
                newName,
                baseFileActivity,
                call
            )
        }
        // Always returns true, before the launched rename has run or finished.
        return true
    }
}
