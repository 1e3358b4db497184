package com.calbevo.superpower.scan.king.util

object AppSizeUtilsSI {

    /**
     * True when newVersion is higher than the installed version, compared part by part:
     * "1.2.10" is higher than "1.2.9"; a missing part counts as 0.
     */
    fun isUpdata(installed: String, newVersion: String): Boolean {
        val old = installed.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val new = newVersion.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(old.size, new.size)) {
            val o = old.getOrElse(i) { 0 }
            val n = new.getOrElse(i) { 0 }
            if (n != o) return n > o
        }
        return false
    }
}
