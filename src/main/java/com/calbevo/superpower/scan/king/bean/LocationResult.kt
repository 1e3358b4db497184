/*
 * Fields and order match Location exactly, so destructuring yields height, left, top, width.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class LocationResult(
    val height: Int,
    val left: Int,
    val top: Int,
    val width: Int
):Serializable
