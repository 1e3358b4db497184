/*
 * Read-only probability Double paired with a words string; serializable, with value equality.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class Major(
    val probability: Double,
    val words: String
):Serializable
