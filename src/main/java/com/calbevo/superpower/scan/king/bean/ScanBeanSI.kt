/*
 * A mutable text result: words_result holds WordsResultBean entries, each with nullable words.
 */
package com.calbevo.superpower.scan.king.bean

/**
 * 目的：文字识别
 */
class ScanBeanSI {
    var words_result: List<WordsResultBean>? = null
    var log_id: Long = 0
    var words_result_num = 0
    var direction = 0
    class WordsResultBean(
        var words: String? = null
    )
}
