/*
 * One Serializable seal match: a Location, a Major, Minor list, probability and type.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class SealResult(
    val location: Location,
    val major: Major,
    val minor: List<Minor>,
    val probability: Double,
    val type: String
) : Serializable
