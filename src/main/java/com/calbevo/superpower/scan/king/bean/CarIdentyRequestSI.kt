package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

/**
 *  描述：识别车辆请求类
 */
data class CarIdentyRequestSI(
    var imageBase64: String,
    var topNum: Int = 5,
    var baikeNum: Int? = null,
    var outputBrand: Boolean? = null
) : Serializable
