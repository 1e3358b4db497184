package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

/**
 * @description 默认实体
 *
 */
data class CarQualityResponse(
    val direction: Int,
    val log_id: Long,
    val words_result: WordsResult,
    val words_result_num: Int
) : Serializable
