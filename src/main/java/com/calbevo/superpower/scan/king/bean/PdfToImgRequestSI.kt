/*
 * Holds one pdfBase64 string, unlike PdfPreviewRequestSI, which takes a list.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class PdfToImgRequestSI(var pdfBase64:String):Serializable
