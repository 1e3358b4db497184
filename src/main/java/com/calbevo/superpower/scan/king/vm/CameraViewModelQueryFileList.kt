/*
 * Loads the repository's full file list into the fileList holder.
 */
package com.calbevo.superpower.scan.king.vm

/**
 * 查询所有文件存入内存
 */
suspend fun CameraViewModel.queryFileListToBean(){
    fileList.value = cameraRepository.getFileList()
}
