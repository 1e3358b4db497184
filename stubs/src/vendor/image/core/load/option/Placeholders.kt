// Stands in for the placeholders of the unpublished vendor.image.core image loader: DEFAULT, a light
// grey drawable shown while the image loads.
package vendor.image.core.load.option

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

object Placeholders {
    @JvmStatic
    val DEFAULT: Drawable
        get() = ColorDrawable(0xFFEEEEEE.toInt())
}
