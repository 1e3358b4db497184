/*
 * Holds a Base64 presentation string plus type, page range and pages list; defaults are 0, 1, 1,
 * and a new empty list built for each instance.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class PptToImgRequestSI(
    var pptBase64: String,
    var type: Int = 0,
    var startPage: Int = 1,
    var endPage: Int = 1,
    var pages: MutableList<Int> = mutableListOf()
) : Serializable
