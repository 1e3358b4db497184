/*
 * Handles the confirm button of a permissions tip dialog: runs the caller's hook, opens the file
 * manager page, then closes the dialog.
 */
package com.calbevo.superpower.scan.king.ui.base

import com.calbevo.superpower.scan.king.dialog.PermissionsTipDialog

class StoragePermissionSureListener(
    private val beforeManagerPage:()->Unit,
    private val activity: BaseFileActivitySI,
    val dialog: PermissionsTipDialog
) : PermissionsTipDialog.OnSelectQuitListener {

    override fun sure() {
        beforeManagerPage()
        activity.toFileManagerPage()
        dialog.dismiss()
    }
}
