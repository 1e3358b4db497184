// Stands in for the unpublished vendor.utils.core.helper.StorageDirs: getRootDir() is the root of the
// shared external storage.
package vendor.utils.core.helper

import android.os.Environment
import java.io.File

object StorageDirs {
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getRootDir(): File = Environment.getExternalStorageDirectory()
}
