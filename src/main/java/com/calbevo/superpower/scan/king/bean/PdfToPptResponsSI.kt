/*
 * Carries one mutable Base64 string, pptBase64, and is Java Serializable.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class PdfToPptResponsSI(
    var pptBase64: String
) : Serializable
