// Stands in for the unpublished file picker vendor.picker.core.FilePicker (its builder reads like
// MaterialFilePicker; the caller reads the answer from data / clipData): start() opens the system
// document picker for the request code, several files at once in multi mode. The start path, hidden
// files, files-only and folder options have no counterpart there and are only kept.
package vendor.picker.core

import android.app.Activity
import android.content.Intent

class FilePicker {
    private var activity: Activity? = null
    private var requestCode = 0
    private var multiMode = false
    private var showHidden = false
    private var startPath: String? = null
    private var filesOnly = true
    private var folderSelectable = false

    fun withActivity(activity: Activity) = apply { this.activity = activity }
    fun withHiddenFiles(show: Boolean) = apply { showHidden = show }
    fun withMultiMode(multi: Boolean) = apply { multiMode = multi }
    fun withStartPath(path: String?) = apply { startPath = path }
    fun withFilesOnly(only: Boolean) = apply { filesOnly = only }
    fun withFolderSelectable(selectable: Boolean) = apply { folderSelectable = selectable }
    fun withRequestCode(code: Int) = apply { requestCode = code }

    fun start() {
        val host = activity ?: throw IllegalStateException("withActivity() not called")
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiMode)
        host.startActivityForResult(intent, requestCode)
    }
}
