/*
 * Holds a type label and a selection flag; a new instance starts unselected.
 */
package com.calbevo.superpower.scan.king.bean

data class CardTypeBean(
    var type: String? = null,
    var isChoose: Boolean = false
)
