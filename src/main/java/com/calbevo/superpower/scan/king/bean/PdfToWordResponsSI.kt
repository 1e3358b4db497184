/*
 * Carries one mutable string, word, with data-class equals, hashCode and copy.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class PdfToWordResponsSI(
    var word: String
) : Serializable
