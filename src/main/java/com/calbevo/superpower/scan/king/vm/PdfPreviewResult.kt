package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.PdfPreviewRequestSI
import com.calbevo.superpower.scan.king.bean.PdfPreviewResponsSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

/**
 * Returns the repository result unchanged, so callers must handle Success and ErrorMessage
 * themselves.
 */
suspend fun MainViewModelSI.pdfPreviewResult(body: PdfPreviewRequestSI): ResultDataSR<out List<PdfPreviewResponsSI>> {
    return mainRepository.pdf_preview(body)
}
