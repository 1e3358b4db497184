/*
 * Wraps a single excel string, so equality and hashing depend on that field alone.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class PdfToExcelResponsSI(var excel:String):Serializable
