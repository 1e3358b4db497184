package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.PdfsplitRequestSI

/**
 * Thin pass-through; the caller receives the repository result and handles any error itself.
 */
suspend fun MainViewModelSI.pdfSplitResult(body: PdfsplitRequestSI) =
    mainRepository.pdfsplit(body)
