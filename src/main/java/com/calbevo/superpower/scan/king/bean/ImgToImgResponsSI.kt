/*
 * Serializable holder for a mutable list of image strings and two file id strings.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class ImgToImgResponsSI(
    var images: MutableList<String>,
    var fileId: String,
    var watermarkFileId: String
):Serializable
