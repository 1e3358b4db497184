/*
 * Same shape as Major but a separate type, so a Major and a Minor never compare equal.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class Minor(
    val probability: Double,
    val words: String
):Serializable
