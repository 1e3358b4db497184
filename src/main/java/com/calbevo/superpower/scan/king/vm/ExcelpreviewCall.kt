/*
 * Invoking an instance runs the view model repository's excelpreview suspend call with the stored
 * body.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.ExcelToImgRequestSI

class ExcelpreviewCall(
    private val viewModel: ResultScanFileViewModel,
    private val body: ExcelToImgRequestSI
) {
    suspend operator fun invoke() = viewModel.repository.excelpreview(body)

}
