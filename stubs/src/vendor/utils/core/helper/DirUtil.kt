// Stands in for the unpublished vendor.utils.core.helper.DirUtil: createDir(path) makes the directory
// (and its parents) unless it exists; true when it exists afterwards.
package vendor.utils.core.helper

import java.io.File

object DirUtil {
    @JvmStatic
    fun createDir(path: String): Boolean = File(path).let { it.isDirectory || it.mkdirs() }
}
