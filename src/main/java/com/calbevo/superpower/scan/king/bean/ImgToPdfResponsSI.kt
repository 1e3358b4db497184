/*
 * Serializable response that carries one non-null pdfBase64 string, which can be changed after
 * construction.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class ImgToPdfResponsSI(
    var pdfBase64:String

):Serializable
