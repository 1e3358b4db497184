package com.calbevo.superpower.scan.king.util

import java.math.BigDecimal
import java.math.RoundingMode

object ArithUtilSI {

    /**
     * Rounds half up to the given number of decimal places, e.g. round(2.345, 1) gives 2.3.
     */
    fun round(v: Double, scale: Int): Double =
        BigDecimal(v.toString()).setScale(scale, RoundingMode.HALF_UP).toDouble()
}
