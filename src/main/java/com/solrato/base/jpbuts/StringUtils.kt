package com.solrato.base.jpbuts

/**
 * String checks used by the ad layer.
 */
object StringUtils {
    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s == null || s.length == 0
}
