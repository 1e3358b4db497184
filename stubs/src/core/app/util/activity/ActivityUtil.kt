// Stands in for the unpublished start-activity helpers ActivityUtil (core.app.util.activity and
// helper.app.common.common; callers now import this one): jump/start(cls, finishOthers) start the
// activity from the top activity (or the application), through blankj utilcode's ActivityUtils.
package core.app.util.activity

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

object ActivityUtil {
    @JvmStatic
    fun jump(cls: Class<out Activity>, finishOthers: Boolean) {
        ActivityUtils.startActivity(cls)
        if (finishOthers) ActivityUtils.finishOtherActivities(cls)
    }

    @JvmStatic
    fun start(cls: Class<out Activity>, finishOthers: Boolean) = jump(cls, finishOthers)
}
