/*
 * Gives ResultScanFileViewModel a suspend call that passes a multi-image request to
 * repository.multiimgtoword and returns its reply.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.ImgToDocumentResponsSI
import com.calbevo.superpower.scan.king.bean.MultiimgtopdfRequestSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR

/**
 * Must run inside a coroutine; the repository's ResultDataSR comes back unchanged, with no error
 * handling added here.
 */
suspend fun ResultScanFileViewModel.imgtowordResult(body: MultiimgtopdfRequestSI): ResultDataSR<ImgToDocumentResponsSI> =
    repository.multiimgtoword(body)
