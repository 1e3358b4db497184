/*
 * Saves a file record, then sets status to keyEvent.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.dao.FileDaoBean

/**
 * 更新文件内容并设置按键标识
 */
suspend fun CameraViewModel.updateFileAndStatus(bean : FileDaoBean,keyEvent:String){
    // This runs first, so status changes only after the update returns.
    cameraRepository.updateFile(bean)
    status.value = keyEvent
}
