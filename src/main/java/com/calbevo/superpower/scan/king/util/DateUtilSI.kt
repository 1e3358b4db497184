package com.calbevo.superpower.scan.king.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtilSI {

    /**
     * Formats a time in milliseconds with the given pattern, e.g. "yyyy/MM/dd".
     */
    fun convertMsToDate(ms: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(ms))

    fun dateToStr(date: Date, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
