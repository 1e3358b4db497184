// Stands in for PermissionWarningDialog of the Baidu OCR UI module (a source module, never published):
// a dialog telling that a needed permission is not granted, offering the app's settings page.
package com.baidu.ocr.ui.util

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class PermissionWarningDialog(context: Context) : AlertDialog(context) {
    init {
        setTitle("权限未开启")
        setMessage("缺少必要的权限，请在设置中开启后重试。")
        setButton(BUTTON_POSITIVE, "去设置") { _, _ ->
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        setButton(BUTTON_NEGATIVE, "取消") { dialog, _ -> dialog.dismiss() }
    }
}
