// Stands in for the unpublished ImmersionBar-like base.view.util.StatusBarStyle:
// with(activity).enable(darkFont).commit() sets the status bar's dark font, through ImmersionBar.
package base.view.util

import android.app.Activity
import com.gyf.immersionbar.ImmersionBar

class StatusBarStyle private constructor(private val bar: ImmersionBar) {

    fun enable(darkFont: Boolean) = apply { bar.statusBarDarkFont(darkFont) }

    fun commit() = bar.init()

    companion object {
        @JvmStatic
        fun with(activity: Activity): StatusBarStyle = StatusBarStyle(ImmersionBar.with(activity))
    }
}
