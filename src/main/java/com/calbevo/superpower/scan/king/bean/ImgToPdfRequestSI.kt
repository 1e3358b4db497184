/*
 * Serializable request that carries one non-null imgBase64 string, with no checks on its content.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class ImgToPdfRequestSI(
    var imgBase64:String
):Serializable
