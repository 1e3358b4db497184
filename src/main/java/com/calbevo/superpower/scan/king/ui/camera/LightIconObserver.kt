/*
 * A delegated Int property that redraws the activity's light icon on each assignment: 1 shows the
 * on icon, any other value the off icon.
 */
package com.calbevo.superpower.scan.king.ui.camera

import android.widget.ImageView
import com.calbevo.superpower.scan.king.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class LightIconObserver(private val activity: CameraNew2Activity, initialValue: Int) : ObservableProperty<Int>(initialValue) {
    /**
     * This also runs when the same value is set again, and it needs the iv_light view to be in the
     * layout.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        // 更新灯光图标
        activity.findViewById<ImageView>(R.id.iv_light).setImageResource(
            if (newValue == 1) R.mipmap.ic_light_on else R.mipmap.ic_light_off
        )
    }
}
