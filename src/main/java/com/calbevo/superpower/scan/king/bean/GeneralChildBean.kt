/*
 * Holds one words string, an element of GeneralBean.words_result.
 */
package com.calbevo.superpower.scan.king.bean

data class GeneralChildBean(val words: String)
