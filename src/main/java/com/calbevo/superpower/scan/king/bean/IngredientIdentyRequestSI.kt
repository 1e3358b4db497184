/*
 * Pairs an image string with topNum, which is 5 when the caller does not pass it.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class IngredientIdentyRequestSI(
    var imageBase64:String,
    var topNum:Int=5
):Serializable
