/*
 * Each method forwards its request to RemoteDataSourceSI with one call and returns that call's
 * ResultDataSR unchanged, so the data source alone decides success or failure. The only state is
 * the injected data source, so no method depends on another having run first. Request and response
 * types are shared across groups: every pdfto… method takes PdfToImgRequestSI, and every …topdf
 * conversion yields ImgToPdfResponsSI.
 */
package com.calbevo.superpower.scan.king.repository

import com.calbevo.superpower.scan.king.bean.CustomMergePdfResponsSI
import com.calbevo.superpower.scan.king.bean.ExcelToImgRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToPdfRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToPdfResponsSI
import com.calbevo.superpower.scan.king.bean.PdfMergeRequestSI
import com.calbevo.superpower.scan.king.bean.PdfPreviewRequestSI
import com.calbevo.superpower.scan.king.bean.PdfPreviewResponsSI
import com.calbevo.superpower.scan.king.bean.PdfProcessRequestSI
import com.calbevo.superpower.scan.king.bean.PdfProcessResponsSI
import com.calbevo.superpower.scan.king.bean.PdfToExcelResponsSI
import com.calbevo.superpower.scan.king.bean.PdfToImgRequestSI
import com.calbevo.superpower.scan.king.bean.PdfToImgResponsSI
import com.calbevo.superpower.scan.king.bean.PdfToLongImgResponsSI
import com.calbevo.superpower.scan.king.bean.PdfToPptResponsSI
import com.calbevo.superpower.scan.king.bean.PdfToTextResponsSI
import com.calbevo.superpower.scan.king.bean.PdfToWordResponsSI
import com.calbevo.superpower.scan.king.bean.PdfsplitRequestSI
import com.calbevo.superpower.scan.king.bean.PptToImgRequestSI
import com.calbevo.superpower.scan.king.bean.UpdateBeanSI
import com.calbevo.superpower.scan.king.bean.UpdateRequestSI
import com.calbevo.superpower.scan.king.bean.WordToImgRequestSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR
import com.calbevo.superpower.scan.king.repository.datasource.RemoteDataSourceSI

import retrofit2.http.Body

class MainRepositorySI constructor(
    private val mainDatasource:RemoteDataSourceSI
) {
    /**
     * Unlike the other methods, this one calls a differently named data-source method,
     * getUpdateStatu. Its Success payload is nullable, so a successful result may still carry no
     * UpdateBeanSI.
     */
    suspend fun getUpdate(body: UpdateRequestSI): ResultDataSR<UpdateBeanSI?> {
        val result = mainDatasource.getUpdateStatu(body)
        if (result is ResultDataSR.Success) {
        }
        return result

    }


    /**
    pdf工具*/



    suspend fun pdf_preview( @Body body: PdfPreviewRequestSI):ResultDataSR<List<PdfPreviewResponsSI>>{
        // This is the only method in this class whose payload is a List, and any list the data
        // source returns, empty included, reaches the caller unchanged.
        return mainDatasource.pdf_preview(body)

    }

    suspend fun imgtopdf( @Body body: ImgToPdfRequestSI):ResultDataSR<ImgToPdfResponsSI>{
        return mainDatasource.imgtopdf(body)

    }


    /**
     * pdfmerge, pdfsplit, pdfprocess and custom_merge_pdf all return PdfProcessResponsSI, so one
     * result handler fits all four.
     */
    suspend fun pdfmerge( @Body body: PdfMergeRequestSI):ResultDataSR<PdfProcessResponsSI>{
        return mainDatasource.pdfmerge(body)

    }

    suspend fun pdfsplit( @Body body: PdfsplitRequestSI):ResultDataSR<PdfProcessResponsSI>{
        return mainDatasource.pdfsplit(body)

    }

    /**
     * isencrypt is passed alongside the body rather than inside it and is forwarded untouched; the
     * data source decides what true and false change.
     */
    suspend fun pdfprocess( @Body body: PdfProcessRequestSI,isencrypt:Boolean):ResultDataSR<PdfProcessResponsSI>{
        return mainDatasource.pdfprocess(body,isencrypt)

    }

    /**
     * The body here is typed CustomMergePdfResponsSI, not a request type, and that object is
     * forwarded as given.
     */
    suspend fun custom_merge_pdf( @Body body: CustomMergePdfResponsSI):ResultDataSR<PdfProcessResponsSI>{
        return mainDatasource.custom_merge_pdf(body)

    }

    suspend fun pdftoword( @Body body: PdfToImgRequestSI):ResultDataSR<PdfToWordResponsSI>{
        return mainDatasource.pdftoword(body)

    }

    suspend fun pdftoppt( @Body body: PdfToImgRequestSI):ResultDataSR<PdfToPptResponsSI>{
        return mainDatasource.pdftoppt(body)

    }

    suspend fun pdftoexcel( @Body body: PdfToImgRequestSI):ResultDataSR<PdfToExcelResponsSI>{
        return mainDatasource.pdftoexcel(body)

    }

    suspend fun pdftotxt( @Body body: PdfToImgRequestSI):ResultDataSR<PdfToTextResponsSI>{
        return mainDatasource.pdftotxt(body)

    }

    suspend fun pdftoimg( @Body body: PdfToImgRequestSI):ResultDataSR<PdfToImgResponsSI>{
        return mainDatasource.pdftoimg(body)

    }

    suspend fun pdftolongimg( @Body body: PdfToImgRequestSI):ResultDataSR<PdfToLongImgResponsSI>{
        return mainDatasource.pdftolongimg(body)

    }

    /**
     * exceltopdf and exceltoimg accept the same ExcelToImgRequestSI, so one request object can go
     * to either; only the result type differs.
     */
    suspend fun exceltopdf( @Body body: ExcelToImgRequestSI):ResultDataSR<ImgToPdfResponsSI>{
        return mainDatasource.exceltopdf(body)

    }

    suspend fun exceltoimg( @Body body: ExcelToImgRequestSI):ResultDataSR<PdfToImgResponsSI>{
        return mainDatasource.exceltoimg(body)

    }

    /**
     * The word and ppt pairs repeat the excel pattern, with WordToImgRequestSI and
     * PptToImgRequestSI as their bodies.
     */
    suspend fun wordtopdf( @Body body: WordToImgRequestSI):ResultDataSR<ImgToPdfResponsSI>{
        return mainDatasource.wordtopdf(body)

    }

    suspend fun wordtoimg( @Body body: WordToImgRequestSI):ResultDataSR<PdfToImgResponsSI>{
        return mainDatasource.wordtoimg(body)

    }

    suspend fun ppttopdf( @Body body: PptToImgRequestSI):ResultDataSR<ImgToPdfResponsSI>{
        return mainDatasource.ppttopdf(body)

    }

    suspend fun ppttoimg( @Body body: PptToImgRequestSI):ResultDataSR<PdfToImgResponsSI>{
        return mainDatasource.ppttoimg(body)

    }


}
