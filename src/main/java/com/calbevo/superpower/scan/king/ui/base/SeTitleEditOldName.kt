/*
 * Supplies the current title text as a string, and reads the view afresh on each call.
 */
package com.calbevo.superpower.scan.king.ui.base

import android.widget.TextView
import com.calbevo.superpower.scan.king.R

internal class SeTitleEditOldName(private val baseFileActivity: BaseFileActivitySI) : () -> String {
    override fun invoke(): String {
        return baseFileActivity.findViewById<TextView>(R.id.tv_title_title).text.toString()
    }
}
