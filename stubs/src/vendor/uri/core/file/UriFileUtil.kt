// Stands in for the unpublished vendor.uri.core.file.UriFileUtil: toFile(uri) gives the file behind a
// file:// or content:// uri (a content that has no file is copied into the cache), through blankj
// utilcode's UriUtils.uri2File.
package vendor.uri.core.file

import android.net.Uri
import com.blankj.utilcode.util.UriUtils
import java.io.File

object UriFileUtil {
    @JvmStatic
    fun toFile(uri: Uri): File = UriUtils.uri2File(uri) ?: File(uri.path ?: "")
}
