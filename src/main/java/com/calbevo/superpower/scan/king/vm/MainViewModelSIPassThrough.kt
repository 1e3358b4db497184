package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.bean.PdfToImgRequestSI
import com.calbevo.superpower.scan.king.bean.PptToImgRequestSI

/**
 * MainViewModelSI requests with no helper of their own: each passes straight to the repository.
 */
suspend fun pdftolongimgResult(viewModel: MainViewModelSI, body: PdfToImgRequestSI) = viewModel.mainRepository.pdftolongimg(body)

suspend fun pdftopptResult(viewModel: MainViewModelSI, body: PdfToImgRequestSI) = viewModel.mainRepository.pdftoppt(body)

suspend fun pdftotxtResult(viewModel: MainViewModelSI, body: PdfToImgRequestSI) = viewModel.mainRepository.pdftotxt(body)

suspend fun pdftowordResult(viewModel: MainViewModelSI, body: PdfToImgRequestSI) = viewModel.mainRepository.pdftoword(body)

suspend fun ppttoimgResult(viewModel: MainViewModelSI, body: PptToImgRequestSI) = viewModel.mainRepository.ppttoimg(body)

suspend fun ppttopdfResult(viewModel: MainViewModelSI, body: PptToImgRequestSI) = viewModel.mainRepository.ppttopdf(body)
