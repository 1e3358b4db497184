/*
 * A Serializable seal response: the result list, a result_num Int, and a string log_id.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class SealIdentyResponse(
    val log_id: String,
    val result: List<SealResult>,
    val result_num: Int
) : Serializable
