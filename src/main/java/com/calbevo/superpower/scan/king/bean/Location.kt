/*
 * Four read-only integers, height, left, top and width; equality compares all four.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class Location(
    val height: Int,
    val left: Int,
    val top: Int,
    val width: Int
):Serializable
