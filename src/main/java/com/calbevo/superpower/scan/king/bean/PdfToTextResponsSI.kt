/*
 * Carries one mutable string field, txt; data-class equality compares only it.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class PdfToTextResponsSI(
    var txt: String
) : Serializable
