/*
 * Holds a read-only list of CodesResult plus its count and log id, both typed Double.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class QRcodeResponse(
    val codes_result: List<CodesResult>,
    val codes_result_num: Double,
    val log_id: Double
) : Serializable
