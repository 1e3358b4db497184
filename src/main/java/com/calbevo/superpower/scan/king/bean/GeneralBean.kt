/*
 * Groups log_id, the words_result_num count and a list of GeneralChildBean entries.
 */
package com.calbevo.superpower.scan.king.bean

data class GeneralBean(val log_id: String, val words_result_num: Int, val words_result: List<GeneralChildBean>)
