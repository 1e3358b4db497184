// Stands in for the unpublished dp-to-px helpers DensityUtil, DensityUtils, DisplayUtil and UnitUtil
// (callers now import this one under their own names): dp converted with the display density.
package common.utils.base.helper

import android.content.Context
import android.util.TypedValue
import com.blankj.utilcode.util.Utils

object DensityUtil {
    @JvmStatic
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Utils.getApp().resources.displayMetrics)

    @JvmStatic
    fun dp2px(dp: Float): Int = (dpToPx(dp) + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics) + 0.5f).toInt()
}
