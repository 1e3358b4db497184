/*
 * Pairs a Base64 PDF string with start and end pages; the class itself accepts any Int values for
 * them.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class PdfsplitRequestSI(
    var pdfBase64: String,
    var startPage: Int,
    var endPage: Int
) : Serializable
