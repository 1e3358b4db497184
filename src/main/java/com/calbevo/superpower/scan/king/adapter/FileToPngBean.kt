/*
 * Holds an image path and whether it is currently chosen.
 */
package com.calbevo.superpower.scan.king.adapter

data class FileToPngBean(var path: String, var choose: Boolean = false)
