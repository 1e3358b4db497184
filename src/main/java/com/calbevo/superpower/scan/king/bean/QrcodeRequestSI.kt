/*
 * Pairs a Base64 image string with a location flag that defaults to false.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class QrcodeRequestSI(
    var imageBase64: String,
    var location: Boolean = false
) : Serializable
