/*
 * Mutable history record with an id, image URL, result and time strings, and a selection flag.
 */
package com.calbevo.superpower.scan.king.bean

class HistoryBeanSI {

    var id = 0
    var imageUrl: String? = null
    var result: String? = null
    var time: String? = null
    var isSelected: Boolean? = false

    /**
     * Prints every field under the label HistoryBeanScan rather than the class name.
     */
    override fun toString(): String {
        return "HistoryBeanScan(id=" + id +
                ", imageUrl=" + imageUrl +
                ", result=" + result +
                ", time=" + time +
                ", isSelected=" + isSelected +
                ")"
    }
}
