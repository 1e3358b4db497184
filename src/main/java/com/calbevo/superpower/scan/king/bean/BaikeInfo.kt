package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

/**
 *  描述：百科bean类
 */
data class BaikeInfo(
    val baike_url: String,
    val description: String
) : Serializable
