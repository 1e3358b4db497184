/*
 * Serializable pair of integer x and y values; data class equality compares both.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class KspgPointsResponsSI(
    var x:Int,
    var y:Int
):Serializable
