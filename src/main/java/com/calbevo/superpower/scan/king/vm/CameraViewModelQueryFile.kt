/*
 * Loads one file record by id into the view model's fileBean holder.
 */
package com.calbevo.superpower.scan.king.vm

/**
 * 查询文件存入内存
 */
suspend fun CameraViewModel.queryFileToBean(id:Int){
   fileBean.value = cameraRepository.queryFile(id)
}
