/*
 * Serializable reply data: word result count, direction, and nullable log id and results.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class BusinessLicenseResponse(
    var log_id: String?=null,
    val words_result_num: Int,
    val direction: Int,
    var words_result: ResultsResponse?= null
) : Serializable
