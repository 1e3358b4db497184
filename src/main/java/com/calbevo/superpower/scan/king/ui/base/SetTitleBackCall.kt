/*
 * Forwards each invocation unchanged to the wrapped no-argument callback.
 */
package com.calbevo.superpower.scan.king.ui.base

internal class SetTitleBackCall(private val call: () -> Unit) : () -> Unit {
    override fun invoke() {
        call()
    }
}
