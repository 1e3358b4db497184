/*
 * Pairs optional text with an optional location; Java serialization of a non-null location
 * requires LocationResponse to be Serializable.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class WordsResponse(
    var words: String? = null,
    var location: LocationResponse? = null
) : Serializable
