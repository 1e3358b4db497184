/*
 * Runs on the main thread after a rename. The caller's callback decides whether the new name is
 * shown as the title, and an "updateFileList" event is posted even when the callback declines.
 */
package com.calbevo.superpower.scan.king.ui.base

import android.widget.TextView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.MessageWrapSI
import org.greenrobot.eventbus.EventBus

internal suspend fun seTitleEditMainUpdate(
    baseFileActivity: BaseFileActivitySI,
    call: (String) -> Boolean,
    newName: String
) {
    if (call(newName)) {
        baseFileActivity.findViewById<TextView>(R.id.tv_title_title).text = newName
    }
    EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
}
