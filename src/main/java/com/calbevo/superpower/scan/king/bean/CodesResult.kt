/*
 * Pairs one type string with its list of text values, and can be serialized.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class CodesResult(val type: String, val text: List<String>) :Serializable
