/*
 * Pairs a pdfBase64 string with a password string; both are non-null and can be reassigned.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class PdfProcessRequestSI(var pdfBase64:String,var password:String) :Serializable
