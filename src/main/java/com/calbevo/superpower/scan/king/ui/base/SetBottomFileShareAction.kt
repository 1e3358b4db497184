package com.calbevo.superpower.scan.king.ui.base

import com.calbevo.superpower.scan.king.util.ShareFileScan
import java.io.File

internal class SetBottomFileShareAction(
    private val baseFileActivity: BaseFileActivitySI,
    private val actionSize: Int,
    private val bottomFiles: () -> List<String?>,
    private val fileShareType: FileShareType
) : () -> Unit {
    override fun invoke() {
        baseFileActivity.dismissProgressDialog()
        // One file gets an explicit MIME type; several are shared as one list with null paths
        // dropped.
        if (actionSize == 1) {
            // The first path must be non-null here, or this throws.
            val f = File(bottomFiles()[0]!!)
            val type = if (fileShareType == FileShareType.IMAGE) {
                "image/*"
            } else {
                "*/*"
            }
            ShareFileScan.openFileByApp(baseFileActivity, f, type)
        }

        if (actionSize > 1) {
            val f = bottomFiles().filterNotNull().map { File(it) }
            ShareFileScan.openFileByApp(baseFileActivity, f)
        }
    }
}
