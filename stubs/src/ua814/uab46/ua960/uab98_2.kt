// Stands in for an obfuscated reference to ImmersionBar (com.gyf.immersionbar.ImmersionBar):
// ꭡ(activity) = with, ꯞ = statusBarDarkFont, ꤤ = statusBarColor(colour resource), ꪯ = init.
package ua814.uab46.ua960

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

class uab98_2 private constructor(private val bar: ImmersionBar) {

    fun ꯞ(darkFont: Boolean) = also { bar.statusBarDarkFont(darkFont) }

    fun ꤤ(colorRes: Int) = also { bar.statusBarColor(colorRes) }

    fun ꪯ() = bar.init()

    companion object {
        @JvmStatic
        fun ꭡ(activity: Activity): uab98_2 = uab98_2(ImmersionBar.with(activity))
    }
}
