/*
 * Request pairing imageBase64 with topNum, which defaults to 1 when omitted.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class ImgToDecumentRequestSI(var imageBase64:String,var topNum:Int=1):Serializable {

}
