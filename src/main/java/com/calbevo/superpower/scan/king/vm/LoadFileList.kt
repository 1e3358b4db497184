/*
 * Replaces file2List with the result of File2Dao's queryFileAll.
 */
package com.calbevo.superpower.scan.king.vm

suspend fun CameraViewModel.loadFileList() {
    // database() calls AppDatabase.getInstance() again on each load.
    file2List.value = database().File2Dao().queryFileAll()
}
