/*
 * Holds an imgBase64List string list, the same field shape as MultiimgtopdfRequestSI.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class PdfToImgResponsSI(var imgBase64List:List<String>):Serializable
