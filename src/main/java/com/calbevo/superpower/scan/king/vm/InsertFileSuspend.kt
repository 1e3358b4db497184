/*
 * Inserts one file record through the repository and reports the outcome through view model state.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.dao.FileDaoBean

class InsertFileSuspend(private val keyEvent:String, private val viewModel: CameraViewModel,private val photoDaoBean: FileDaoBean) {
    suspend fun invoke(){
        // These three keys store insertFile's return value in id; any other key discards it and
        // writes the key to status.
        if (keyEvent == "save_id_insert" || keyEvent == "complate_insert_flod" ||  keyEvent == "save_tensile_insert" ) {
            viewModel.id.value = viewModel.cameraRepository.insertFile(photoDaoBean)
        } else {
            viewModel.cameraRepository.insertFile(photoDaoBean)
            viewModel.status.value = keyEvent
        }
    }
}
