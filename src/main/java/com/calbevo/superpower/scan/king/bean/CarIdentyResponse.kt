package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

/**
 *  描述：车辆识别返回类
 */
data class CarIdentyResponse(
    val color_result: String,
    val location_result: LocationResult,
    val log_id: Long,
    val result: List<CarResult>
) : Serializable
