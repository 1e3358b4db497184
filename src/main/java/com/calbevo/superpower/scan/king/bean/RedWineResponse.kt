/*
 * Both fields are nullable and default to null, so a no-argument instance is possible.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class RedWineResponse(
    var log_id: String? = null,
    var result: ResultResponse? = null
) : Serializable
