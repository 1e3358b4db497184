/*
 * Finds the database record by the old base name. When there is none, nothing changes on disk or
 * in the database. For any share type but FILEFOLDER, the file in the output directory named by
 * oldName() is moved to the new name. In either case, the record's name is updated.
 */
package com.calbevo.superpower.scan.king.ui.base

import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.util.getOutputDirectory
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun renameFile(
    oldNameWithoutExtension: String,
    fileShareType: FileShareType,
    oldName: () -> String,
    newNameWithoutExtension: String,
    newName: String,
    baseFileActivity: BaseFileActivitySI,
    call: (String) -> Boolean
) {
    val data = AppDatabase.getInstance().File2Dao().queryFileByName(oldNameWithoutExtension)
    if (data != null) {
        //重命名
        //这里判断文件和文件夹
        if (fileShareType != FileShareType.FILEFOLDER) {
            val oldFile = File(getOutputDirectory(), oldName())
            if (oldFile.exists()) {
                val newFil = File(getOutputDirectory(), newName)
                // The stored path and savePaths[0] point at the new file once the move succeeded;
                // a name another file holds is not taken over.
                if (!newFil.exists() && oldFile.renameTo(newFil)) {
                    baseFileActivity.savePaths[0] = newFil.absolutePath
                    data.path = newFil.absolutePath
                    notifyAlbumRefresh(baseFileActivity, newFil.absolutePath)
                }
            }
        }
        // The name is saved even when the type is a folder or the file move did not happen.
        data.name = newNameWithoutExtension
        AppDatabase.getInstance().File2Dao().updateFile(data)
    }
    // seTitleEditMainUpdate touches views, so it is switched to Main. It runs whether or not a
    // record was found.
    withContext(Dispatchers.Main) {
        seTitleEditMainUpdate(baseFileActivity, call, newName)
    }
}
