/*
 * A mutable text result; paragraphs is Any, so serializing needs a Serializable runtime value.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class TextRecognitionResponsSI(
    var hasText: Boolean,
    var text: String,
    var lines: List<String>,
    var paragraphs: Any
) :Serializable
