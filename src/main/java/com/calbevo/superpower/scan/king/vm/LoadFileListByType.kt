/*
 * Replaces file2List with the rows queryFileByType returns for the given type.
 */
package com.calbevo.superpower.scan.king.vm

suspend fun CameraViewModel.loadFileListByType(type: Int) {
    // Overwrites any earlier list, including one from loadFileList, so the last load to finish
    // wins.
    file2List.value = database().File2Dao().queryFileByType(type)

}
