package com.calbevo.superpower.scan.king.ui.alltool

import org.jetbrains.anko.startActivity

/**
 * The preview screen reads the text file path from the "data" extra.
 */
fun startTxtPreviewActivity(activity: Result2Activity, p: String) {
    activity.startActivity<TxtPrveActivity>("data" to p)
}
