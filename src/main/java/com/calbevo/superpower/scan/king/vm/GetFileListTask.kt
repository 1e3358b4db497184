/*
 * Reads all File2 rows from the shared database and assigns them to the view model's file2List.
 */
package com.calbevo.superpower.scan.king.vm

class GetFileListTask(private val viewModel: MainViewModelSI) {

    suspend operator fun invoke(){
            val tmp_file2List = viewModel.file2List
            com.calbevo.superpower.scan.king.dao.AppDatabase.getInstance().File2Dao().run {
                tmp_file2List.value = queryFileAll()
            }

    }
}
