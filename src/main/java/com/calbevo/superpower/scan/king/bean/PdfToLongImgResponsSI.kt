/*
 * Wraps one longImgBase64 string in a Serializable data class.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class PdfToLongImgResponsSI(var longImgBase64:String):Serializable
