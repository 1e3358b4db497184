/*
 * Only wordBase64 must be passed; type defaults to 0, both page bounds to 1, and pages to an empty
 * list.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class WordToImgRequestSI(
    var wordBase64: String,
    var type: Int = 0,
    var startPage: Int = 1,
    var endPage: Int = 1,
    var pages: List<Int> = mutableListOf()
) : Serializable //java.io.Serializable
