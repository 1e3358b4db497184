/*
 * Has the same shape as PdfMergeRequestSI (one pdfsBase64 string list), but is a distinct type.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class PdfPreviewRequestSI(var pdfsBase64:List<String>):Serializable
