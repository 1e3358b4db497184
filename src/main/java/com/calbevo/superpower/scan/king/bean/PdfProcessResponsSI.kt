/*
 * Wraps a single non-null pdf string in a Serializable data class.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class PdfProcessResponsSI (var pdf:String):Serializable
