/*
 * Carries a mutable list of PDF strings as one Serializable, copyable data object.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class PdfMergeRequestSI(var pdfsBase64:List<String>):Serializable
