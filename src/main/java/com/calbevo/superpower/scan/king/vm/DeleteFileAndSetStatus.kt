/*
 * Deletes a file record through the repository, then reports keyEvent through status.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.dao.FileDaoBean

suspend fun CameraViewModel.deleteFileAndSetStatus(photoDaoBean: FileDaoBean, keyEvent: String) {

    cameraRepository.deleteFile(photoDaoBean)
    // Skipped if deleteFile throws, so keyEvent is set only after a completed delete.
    status.value = keyEvent

}
