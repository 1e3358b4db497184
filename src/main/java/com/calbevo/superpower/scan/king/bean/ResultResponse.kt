/*
 * Holds read-only wine details, mostly as paired Chinese and English strings.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

/**
 * Java serialization of instances works because every property is a String or Int, both of which
 * are serializable.
 */
data class ResultResponse (
    val classifyByColor: String,
    val subRegionCn: String,
    val wineNameCn: String,
    val subRegionEn: String,
    val regionEn: String,
    val color: String, //颜色
    val wineNameEn: String,
    val hasdetail: Int,
    val wineryCn: String,
    val classifyBySugar: String,
    val tasteTemperature: String,
    val regionCn: String, //产区
    val wineryEn: String,
    val grapeCn: String, //葡萄品种
    val grapeEn: String,
    val countryCn: String, //国家
    val countryEn: String,
    val description: String
):Serializable
