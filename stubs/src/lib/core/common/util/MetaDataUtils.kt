// Stands in for the unpublished lib.core.common.util.MetaDataUtils: getMetaData(ctx, key) reads the
// application's manifest meta-data value under key, as text ("" when absent).
package lib.core.common.util

import android.content.Context
import android.content.pm.PackageManager

object MetaDataUtils {
    @JvmStatic
    fun getMetaData(context: Context, key: String): String = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(key)?.toString() ?: ""
    } catch (e: Exception) {
        ""
    }
}
