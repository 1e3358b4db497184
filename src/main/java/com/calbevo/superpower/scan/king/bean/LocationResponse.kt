/*
 * Same fields as Location, but only top and height are var, and positional construction takes top,
 * left, width, height.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class LocationResponse(
    var top: Int,
    val left: Int,
    val width: Int,
    var height: Int
):Serializable
