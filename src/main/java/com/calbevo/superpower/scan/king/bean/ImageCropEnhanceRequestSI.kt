/*
 * Request with imageBase64, an enhanceType and scanType defaulting to 3.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class ImageCropEnhanceRequestSI(var imageBase64:String,var enhanceType:Int,var scanType:Int=3):Serializable {
}
