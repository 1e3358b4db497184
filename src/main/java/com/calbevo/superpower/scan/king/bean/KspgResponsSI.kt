/*
 * Pairs an image string with a mutable list of KspgPointsResponsSI x/y points.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class KspgResponsSI(
    var image:String,
    var points:MutableList<KspgPointsResponsSI>

):Serializable
