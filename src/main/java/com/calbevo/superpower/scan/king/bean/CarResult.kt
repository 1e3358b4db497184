package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

/**
 *  描述：返回车辆类别
 */
data class CarResult(
    val baike_info: BaikeInfo,
    val name: String,
    val score: Double,
    val year: String
) : Serializable
