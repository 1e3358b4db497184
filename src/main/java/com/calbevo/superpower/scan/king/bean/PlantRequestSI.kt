/*
 * Pairs a Base64 image string with baikeNum, which defaults to 5 when omitted.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class PlantRequestSI(
    var imageBase64: String,
    var baikeNum: Int = 5
) : Serializable
