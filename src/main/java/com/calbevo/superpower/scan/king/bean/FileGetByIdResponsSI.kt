/*
 * Wraps one string, fileBase64, in a Serializable data class.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class FileGetByIdResponsSI(
    var fileBase64:String
):Serializable {
}
