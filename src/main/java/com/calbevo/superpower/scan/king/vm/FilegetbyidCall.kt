/*
 * Invoking runs the repository's filegetbyid suspend call for the stored file id.
 */
package com.calbevo.superpower.scan.king.vm

class FilegetbyidCall(
    private val viewModel: ResultScanFileViewModel,
    private val fileId: String
) {
    suspend operator fun invoke() = viewModel.repository.filegetbyid(fileId)

}
