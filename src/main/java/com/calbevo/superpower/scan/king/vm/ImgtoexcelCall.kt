/*
 * Invoking passes the stored MultiimgtopdfRequestSI body to the repository's multiimgtoexcel
 * suspend call.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.MultiimgtopdfRequestSI

class ImgtoexcelCall(
    private val viewModel: ResultScanFileViewModel,
    private val body: MultiimgtopdfRequestSI,
) {

    suspend operator fun invoke() = viewModel.repository.multiimgtoexcel(body)

}
