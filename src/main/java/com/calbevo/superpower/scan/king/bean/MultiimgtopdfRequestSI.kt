/*
 * Holds a mutable list of image strings; data-class equality compares the list contents.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class MultiimgtopdfRequestSI(var imgBase64List:List<String>):Serializable
