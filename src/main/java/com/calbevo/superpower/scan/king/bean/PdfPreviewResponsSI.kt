/*
 * One preview entry keyed by fileIdx and filePage; choose is false unless a value is passed in.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class PdfPreviewResponsSI(var fileIdx:Int,var filePage:Int,var imgBase64:String,var choose:Boolean=false):Serializable
