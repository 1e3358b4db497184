/*
 * Declares the server endpoints as a Retrofit interface whose suspend methods each send one
 * request and return the reply wrapped in ApiResultSI. Most calls POST a request bean as the body,
 * and one reads a file by id through a GET query parameter. Endpoints fall into groups by path
 * prefix: image OCR, image classification, document conversion, PDF processing, image processing,
 * previews, and app configuration and feedback. Relative paths are joined to the client's base
 * URL, and the wrapper's apiData turns any code other than 200 into ApiExceptionSI.
 */
package com.calbevo.superpower.scan.king.api

import com.calbevo.superpower.scan.king.bean.AgreementConfigSI
import com.calbevo.superpower.scan.king.bean.CarIdentyRequestSI
import com.calbevo.superpower.scan.king.bean.CarIdentyResponse
import com.calbevo.superpower.scan.king.bean.CustomMergePdfResponsSI
import com.calbevo.superpower.scan.king.bean.ExcelToImgRequestSI
import com.calbevo.superpower.scan.king.bean.ExcelpreviewResponsSI
import com.calbevo.superpower.scan.king.bean.FeedbackBeanSI
import com.calbevo.superpower.scan.king.bean.FileGetByIdResponsSI
import com.calbevo.superpower.scan.king.bean.ImageCropEnhanceRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToDecumentRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToDocumentResponsSI
import com.calbevo.superpower.scan.king.bean.ImgToImgResponsSI
import com.calbevo.superpower.scan.king.bean.ImgToPdfRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToPdfResponsSI
import com.calbevo.superpower.scan.king.bean.IngredientIdentyRequestSI
import com.calbevo.superpower.scan.king.bean.KspgResponsSI
import com.calbevo.superpower.scan.king.bean.MultiimgtopdfRequestSI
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
import com.calbevo.superpower.scan.king.bean.PlantRequestSI
import com.calbevo.superpower.scan.king.bean.PptToImgRequestSI
import com.calbevo.superpower.scan.king.bean.QRcodeResponse
import com.calbevo.superpower.scan.king.bean.QrcodeRequestSI
import com.calbevo.superpower.scan.king.bean.TextRecognitionResponsSI
import com.calbevo.superpower.scan.king.bean.UpdateBeanSI
import com.calbevo.superpower.scan.king.bean.UpdateRequestSI
import com.calbevo.superpower.scan.king.bean.WmHsImageBean
import com.calbevo.superpower.scan.king.bean.WmTemplateImageBean
import com.calbevo.superpower.scan.king.bean.WordToImgRequestSI

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation at runtime, and a suspend method throws for a non-2xx HTTP
 * status before any ApiResultSI is read, so the wrapper's code is a second, application-level
 * check.
 */
interface ApiServiceSI {

    @POST("camera-customer-web/image-ocr/qrcode")
    suspend fun qrcodeIdenty(@Body map: QrcodeRequestSI): ApiResultSI<QRcodeResponse>

    /**
     * arithmetic_correct, image_crop_enhance and image_remove_handwriting all decode into
     * KspgResponsSI, so a change to that class affects all three.
     */
    @POST("camera-customer-web/image-ocr/arithmetic-correct")
    suspend fun arithmetic_correct(@Body map: ImgToDecumentRequestSI): ApiResultSI<KspgResponsSI>

    @POST("camera-customer-web/image-ocr/text-recognition")
    suspend fun text_recognition(@Body map: ImgToDecumentRequestSI): ApiResultSI<TextRecognitionResponsSI>

    /**
     * The only OCR call that takes ImageCropEnhanceRequestSI instead of the shared
     * ImgToDecumentRequestSI.
     */
    @POST("camera-customer-web/image-ocr/image-crop-enhance")
    suspend fun image_crop_enhance(@Body map: ImageCropEnhanceRequestSI): ApiResultSI<KspgResponsSI>

    @POST("camera-customer-web/image-ocr/image-remove-handwriting")
    suspend fun image_remove_handwriting(@Body map: ImgToDecumentRequestSI): ApiResultSI<KspgResponsSI>

    @POST("camera-customer-web/image-ocr/image-to-document")
    suspend fun imgtodocument(@Body body: ImgToDecumentRequestSI): ApiResultSI<ImgToDocumentResponsSI>


    /**
     * All four classification calls decode into CarIdentyResponse despite different request beans,
     * so its fields serve car, ingredient, logo and plant replies alike.
     */
    @POST("camera-customer-web/image-classify/car")
    suspend fun carIdenty(@Body map: CarIdentyRequestSI): ApiResultSI<CarIdentyResponse>

    @POST("camera-customer-web/image-classify/ingredient")
    suspend fun ingredientIdenty(@Body map: IngredientIdentyRequestSI): ApiResultSI<CarIdentyResponse>

    /**
     * logoIdenty sends ImgToDecumentRequestSI rather than a classification request bean.
     */
    @POST("camera-customer-web/image-classify/logo")
    suspend fun logoIdenty(@Body map: ImgToDecumentRequestSI): ApiResultSI<CarIdentyResponse>

    @POST("camera-customer-web/image-classify/plant")
    suspend fun plantIdenty(@Body map: PlantRequestSI): ApiResultSI<CarIdentyResponse>


    /**
     * Every conversion into PDF from an image, Word, Excel or PPT source decodes into
     * ImgToPdfResponsSI.
     */
    @POST("camera-customer-web/document-transform/img-to-pdf")
    suspend fun imgtopdf(@Body body: ImgToPdfRequestSI): ApiResultSI<ImgToPdfResponsSI>

    /**
     * PdfToImgRequestSI is the body for each conversion that starts from a PDF (image, text, Word,
     * Excel, PPT, long image) and for pdfaddwatermark.
     */
    @POST("camera-customer-web/document-transform/pdf-to-img")
    suspend fun pdftoimg(@Body body: PdfToImgRequestSI): ApiResultSI<PdfToImgResponsSI>

    /**
     * WordToImgRequestSI serves word-to-pdf here as well as wordtoimg and wordaddwatermark.
     */
    @POST("camera-customer-web/document-transform/word-to-pdf")
    suspend fun wordtopdf(@Body body: WordToImgRequestSI): ApiResultSI<ImgToPdfResponsSI>

    @POST("camera-customer-web/document-transform/pdf-to-txt")
    suspend fun pdftotxt(@Body body: PdfToImgRequestSI): ApiResultSI<PdfToTextResponsSI>

    @POST("camera-customer-web/document-transform/excel-to-pdf")
    suspend fun exceltopdf(@Body body: ExcelToImgRequestSI): ApiResultSI<ImgToPdfResponsSI>

    @POST("camera-customer-web/document-transform/ppt-to-pdf")
    suspend fun ppttopdf(@Body body: PptToImgRequestSI): ApiResultSI<ImgToPdfResponsSI>

    /**
     * Word, Excel and PPT to image all decode into PdfToImgResponsSI, the same type pdftoimg
     * returns.
     */
    @POST("camera-customer-web/document-transform/word-to-img")
    suspend fun wordtoimg(@Body body: WordToImgRequestSI): ApiResultSI<PdfToImgResponsSI>

    @POST("camera-customer-web/document-transform/excel-to-img")
    suspend fun exceltoimg(@Body body: ExcelToImgRequestSI): ApiResultSI<PdfToImgResponsSI>

    @POST("camera-customer-web/document-transform/ppt-to-img")
    suspend fun ppttoimg(@Body body: PptToImgRequestSI): ApiResultSI<PdfToImgResponsSI>

    @POST("camera-customer-web/document-transform/pdf-to-word")
    suspend fun pdftoword(@Body body: PdfToImgRequestSI): ApiResultSI<PdfToWordResponsSI>

    @POST("camera-customer-web/document-transform/pdf-to-excel")
    suspend fun pdftoexcel(@Body body: PdfToImgRequestSI): ApiResultSI<PdfToExcelResponsSI>

    @POST("camera-customer-web/document-transform/pdf-to-ppt")
    suspend fun pdftoppt(@Body body: PdfToImgRequestSI): ApiResultSI<PdfToPptResponsSI>

    @POST("camera-customer-web/document-transform/pdf-to-long-img")
    suspend fun pdftolongimg(@Body body: PdfToImgRequestSI): ApiResultSI<PdfToLongImgResponsSI>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL, while the other paths are appended to it; the reply type is shared with
     * pdftoword.
     */
    @POST("/camera-customer-web/pdf-document/add-watermark")
    suspend fun wordaddwatermark(@Body body: WordToImgRequestSI): ApiResultSI<PdfToWordResponsSI>

    /**
     * PdfProcessResponsSI is the reply for every pdf-process call and for multiimgtopdf; encrypt
     * and decrypt share one request bean.
     */
    @POST("camera-customer-web/pdf-process/encrypt-pdf")
    suspend fun pdfencrypt(@Body body: PdfProcessRequestSI): ApiResultSI<PdfProcessResponsSI>

    @POST("camera-customer-web/pdf-process/decrypt-pdf")
    suspend fun pdfdecrypt(@Body body: PdfProcessRequestSI): ApiResultSI<PdfProcessResponsSI>

    @POST("camera-customer-web/pdf-process/add-watermark")
    suspend fun pdfaddwatermark(@Body body: PdfToImgRequestSI): ApiResultSI<PdfProcessResponsSI>

    @POST("camera-customer-web/pdf-process/merge-pdf")
    suspend fun pdfmerge(@Body body: PdfMergeRequestSI): ApiResultSI<PdfProcessResponsSI>

    /**
     * MultiimgtopdfRequestSI is the body for every multi-image call here and in the paddle-ocr
     * group, so only the path and reply type tell them apart.
     */
    @POST("camera-customer-web/document-transform/multi-img-to-pdf")
    suspend fun multiimgtopdf(@Body body: MultiimgtopdfRequestSI): ApiResultSI<PdfProcessResponsSI>

    /**
     * Returns ImgToImgResponsSI, the same type as multiimgtowordimg.
     */
    @POST("camera-customer-web/document-transform/multi-img-to-pdf-img")
    suspend fun multiimgtopdfimg(@Body body: MultiimgtopdfRequestSI): ApiResultSI<ImgToImgResponsSI>

    @POST("camera-customer-web/pdf-process/split-pdf")
    suspend fun pdfsplit(@Body body: PdfsplitRequestSI): ApiResultSI<PdfProcessResponsSI>

    /**
     * The two image-process calls reuse the OCR request bean and decode into their own bean types.
     */
    @POST("camera-customer-web/image-process/intelligent-become-beautiful-json")
    suspend fun getIntelligentBeautiful(@Body map: ImgToDecumentRequestSI): ApiResultSI<WmHsImageBean>

    @POST("camera-customer-web/image-process/portrait-cutout-json")
    suspend fun getTemplateUse(@Body map: ImgToDecumentRequestSI): ApiResultSI<WmTemplateImageBean>

    /**
     * Uses the app-customer-web prefix rather than camera-customer-web, and data is a plain
     * String.
     */
    @POST("app-customer-web/feedback/submit")
    suspend fun getFeedResult(@Body map: FeedbackBeanSI): ApiResultSI<String>

    /**
     * Update and agreement configuration use the gj_app/v1 prefix with .json suffixes.
     */
    @POST("gj_app/v1/configInfo/list.json")
    suspend fun getUpdate(@Body body: UpdateRequestSI): ApiResultSI<UpdateBeanSI>

    /**
     * Has no body parameter, so Retrofit sends the POST with an empty body; data comes back as a
     * list.
     */
    @POST("gj_app/v1/protocol/config/getConfig.json")
    suspend fun getAgreementConfig(): ApiResultSI<List<AgreementConfigSI>>

    /**
     * In the paddle-ocr group the Word and Excel outputs decode into ImgToDocumentResponsSI and
     * the Word-image output into ImgToImgResponsSI.
     */
    @POST("camera-customer-web/paddle-ocr/multi-img-to-word-img")
    suspend fun multiimgtowordimg(@Body body: MultiimgtopdfRequestSI): ApiResultSI<ImgToImgResponsSI>

    @POST("camera-customer-web/paddle-ocr/multi-img-to-excel")
    suspend fun multiimgtoexcel(@Body body: MultiimgtopdfRequestSI): ApiResultSI<ImgToDocumentResponsSI>

    @POST("camera-customer-web/paddle-ocr/multi-img-to-word")
    suspend fun multiimgtoword(@Body body: MultiimgtopdfRequestSI): ApiResultSI<ImgToDocumentResponsSI>

    /**
     * The body type is CustomMergePdfResponsSI, and the reply is PdfProcessResponsSI like
     * pdfmerge.
     */
    @POST("camera-customer-web/pdf-process/custom-merge-pdf")
    suspend fun custom_merge_pdf(@Body body: CustomMergePdfResponsSI): ApiResultSI<PdfProcessResponsSI>

    /**
     * Preview calls carry a List in data rather than a single object.
     */
    @POST("camera-customer-web/file-preview-img/pdf-preview")
    suspend fun pdf_preview(@Body body: PdfPreviewRequestSI): ApiResultSI<List<PdfPreviewResponsSI>>

    /**
     * Sends the same ExcelToImgRequestSI as exceltopdf and exceltoimg.
     */
    @POST("camera-customer-web/file-preview-img/excel-preview")
    suspend fun excelpreview(@Body body: ExcelToImgRequestSI): ApiResultSI<List<ExcelpreviewResponsSI>>

    /**
     * The only GET: fileId goes into the URL as a query parameter, e.g. ?fileId=abc, with Retrofit
     * URL-encoding the value.
     */
    @GET("camera-customer-web/file/get-by-id")
    suspend fun filegetbyid(@Query("fileId") fileId: String): ApiResultSI<FileGetByIdResponsSI>
}
