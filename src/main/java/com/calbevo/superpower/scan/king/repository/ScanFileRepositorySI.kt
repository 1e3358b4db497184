/*
 * Each method passes its argument to the same-named method of RemoteDataSourceSI and returns that
 * ResultDataSR unchanged, with no state kept beyond the data source. pdftoimg, wordtoimg,
 * exceltoimg and imgtopdf call the same data-source methods as the matching MainRepositorySI
 * methods, so either repository gives the same result for the same request.
 */
package com.calbevo.superpower.scan.king.repository

import com.calbevo.superpower.scan.king.bean.ExcelToImgRequestSI
import com.calbevo.superpower.scan.king.bean.ExcelpreviewResponsSI
import com.calbevo.superpower.scan.king.bean.FileGetByIdResponsSI
import com.calbevo.superpower.scan.king.bean.ImageCropEnhanceRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToDecumentRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToDocumentResponsSI
import com.calbevo.superpower.scan.king.bean.ImgToImgResponsSI
import com.calbevo.superpower.scan.king.bean.ImgToPdfRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToPdfResponsSI
import com.calbevo.superpower.scan.king.bean.KspgResponsSI
import com.calbevo.superpower.scan.king.bean.MultiimgtopdfRequestSI
import com.calbevo.superpower.scan.king.bean.PdfProcessResponsSI
import com.calbevo.superpower.scan.king.bean.PdfToImgRequestSI
import com.calbevo.superpower.scan.king.bean.PdfToImgResponsSI
import com.calbevo.superpower.scan.king.bean.PdfToWordResponsSI
import com.calbevo.superpower.scan.king.bean.TextRecognitionResponsSI
import com.calbevo.superpower.scan.king.bean.WordToImgRequestSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR
import com.calbevo.superpower.scan.king.repository.datasource.RemoteDataSourceSI

import retrofit2.http.Body

class ScanFileRepositorySI constructor(
    private val remoteDataSource: RemoteDataSourceSI
) {
    /**
     * imgtodocument and text_recognition take the same ImgToDecumentRequestSI body but resolve to
     * different response types, so the method called decides how the result is typed.
     */
    suspend fun imgtodocument( @Body body: ImgToDecumentRequestSI):ResultDataSR<ImgToDocumentResponsSI>{
        return remoteDataSource.imgtodocument(body)

    }


    suspend fun image_crop_enhance(@Body  map: ImageCropEnhanceRequestSI): ResultDataSR<KspgResponsSI>{
        return remoteDataSource.image_crop_enhance(map)

    }
    suspend fun text_recognition( @Body  map: ImgToDecumentRequestSI): ResultDataSR<TextRecognitionResponsSI>{
        return remoteDataSource.text_recognition(map)

    }

    /**
     * The two watermark calls differ in their results: the PDF variant yields PdfProcessResponsSI,
     * while the Word variant yields PdfToWordResponsSI.
     */
    suspend fun pdfaddwatermark( @Body body: PdfToImgRequestSI):ResultDataSR<PdfProcessResponsSI>{
        return remoteDataSource.pdfaddwatermark(body)

    }

    suspend fun wordaddwatermark( @Body body: WordToImgRequestSI):ResultDataSR<PdfToWordResponsSI>{
        return remoteDataSource.wordaddwatermark(body)

    }

    /**
     * The five multiimg methods share MultiimgtopdfRequestSI, and the method name alone picks the
     * output. multiimgtowordimg and multiimgtopdfimg return ImgToImgResponsSI, multiimgtoword and
     * multiimgtoexcel return ImgToDocumentResponsSI, and multiimgtopdf returns
     * PdfProcessResponsSI.
     */
    suspend fun multiimgtowordimg( @Body body: MultiimgtopdfRequestSI):ResultDataSR<ImgToImgResponsSI>{
        return remoteDataSource.multiimgtowordimg(body)

    }


    suspend fun multiimgtoword( @Body body: MultiimgtopdfRequestSI):ResultDataSR<ImgToDocumentResponsSI>{
        return remoteDataSource.multiimgtoword(body)

    }

    suspend fun multiimgtopdfimg( @Body body: MultiimgtopdfRequestSI):ResultDataSR<ImgToImgResponsSI>{
        return remoteDataSource.multiimgtopdfimg(body)

    }
    /**
     * This is the only list-typed payload in this class; an empty list from the data source is
     * returned as is.
     */
    suspend fun excelpreview( @Body body: ExcelToImgRequestSI):ResultDataSR<List<ExcelpreviewResponsSI>>{
        return remoteDataSource.excelpreview(body)

    }

    suspend fun multiimgtoexcel( @Body body: MultiimgtopdfRequestSI):ResultDataSR<ImgToDocumentResponsSI>{
        return remoteDataSource.multiimgtoexcel(body)

    }

    suspend fun multiimgtopdf( @Body body: MultiimgtopdfRequestSI):ResultDataSR<PdfProcessResponsSI>{
        return remoteDataSource.multiimgtopdf(body)

    }

    suspend fun pdftoimg( @Body body: PdfToImgRequestSI):ResultDataSR<PdfToImgResponsSI>{
        return remoteDataSource.pdftoimg(body)

    }

    suspend fun wordtoimg( @Body body: WordToImgRequestSI):ResultDataSR<PdfToImgResponsSI>{
        return remoteDataSource.wordtoimg(body)

    }

    suspend fun exceltoimg( @Body body: ExcelToImgRequestSI):ResultDataSR<PdfToImgResponsSI>{
        return remoteDataSource.exceltoimg(body)

    }

    suspend fun imgtopdf( @Body body: ImgToPdfRequestSI):ResultDataSR<ImgToPdfResponsSI>{
        return remoteDataSource.imgtopdf(body)

    }

    /**
     * This method takes a bare id string instead of a request object and forwards it without any
     * check, so an empty id goes through unchanged.
     */
    suspend fun filegetbyid( fileId:String):ResultDataSR<FileGetByIdResponsSI>{
        return remoteDataSource.filegetbyid(fileId)

    }




}
