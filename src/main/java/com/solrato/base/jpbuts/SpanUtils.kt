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
        fun with(textView: TextView) = SpanUtils(com.blankj.utilcode.util.SpanUtils.with(textView))
    }

    fun append(text: CharSequence) = apply { span.append(text) }

    fun setForegroundColor(@ColorInt color: Int) = apply { span.setForegroundColor(color) }

    fun setClickSpan(clickSpan: ClickableSpan) = apply { span.setClickSpan(clickSpan) }

    fun create() = span.create()
}
