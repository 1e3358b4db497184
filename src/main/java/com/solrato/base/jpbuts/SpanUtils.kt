package com.solrato.base.jpbuts

import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * Styled text for a TextView, built piece by piece: with, append, setForegroundColor,
 * setClickSpan, create (blankj's SpanUtils does the work).
 */
class SpanUtils private constructor(private val span: com.blankj.utilcode.util.SpanUtils) {

    companion object {
        @JvmStatic
        fun ꦞ(textView: TextView) = SpanUtils(com.blankj.utilcode.util.SpanUtils.with(textView))
    }

    fun ꥠ(text: CharSequence) = apply { span.append(text) }

    fun ꮘ(@ColorInt color: Int) = apply { span.setForegroundColor(color) }

    fun ꦨ(clickSpan: ClickableSpan) = apply { span.setClickSpan(clickSpan) }

    fun ꦗ() = span.create()
}
