/*
 * Sends each scanning, identification and document-conversion request to the remote service and
 * turns the outcome into a ResultDataSR value. Every request follows one path: create
 * RetrofitClientSI(NEW_URL), call the matching method on its service, then fold the outcome. A
 * response whose code is exactly 200 becomes Success carrying its data. Any other code, or any
 * exception thrown during the call, becomes ErrorMessage with "Failed to " followed by the
 * server's or the exception's message. Only feedback and getUpdateStatu add a layer, running their
 * private helpers through safeApiCall, and no call depends on another having run first.
 */
package com.calbevo.superpower.scan.king.repository.datasource

import com.calbevo.superpower.scan.king.api.NEW_URL
import com.calbevo.superpower.scan.king.api.RetrofitClientSI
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
import com.calbevo.superpower.scan.king.bean.WordToImgRequestSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR
import com.calbevo.superpower.scan.king.util.safeApiCall

import retrofit2.http.Body

/**
 * Every call in this class returns a ResultDataSR instead of throwing. A failed request, and any
 * exception it raises, is folded into ResultDataSR.ErrorMessage. The class keeps no state, and
 * each call builds its own RetrofitClientSI(NEW_URL) to reach the service.
 */
class RemoteDataSourceSI {

    /**
     * The feedback request path does its work here: getFeedResult is called on a newly built
     * client, and anything it throws, whether from the network or from reading the response, goes
     * to onFailure instead of leaving this function.
     */
    private suspend fun requestFeedback(bean: FeedbackBeanSI):ResultDataSR<String> = runCatching {
        RetrofitClientSI(NEW_URL).service.getFeedResult(bean)
    }.fold(onSuccess = { result->
        if (result.code ==200) {
            // Only an exact code of 200 is success, so codes such as 201 or 0 take the else branch
            // even though the call itself completed.
            ResultDataSR.Success(result.data)
        } else {
            // The server's message follows "Failed to ", so a response with message "busy" yields
            // the text "Failed to busy".
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
        }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })


    /**
     * Public entry for feedback; requestFeedback already converts failures into ErrorMessage, and
     * this call runs it inside safeApiCall, whose result is returned unchanged.
     */
    suspend fun feedback(bean: FeedbackBeanSI): ResultDataSR<String> {
        return safeApiCall { requestFeedback(bean) }
    }


    /**
     * Follows the same shape as requestFeedback, but reaches getUpdate and carries an UpdateBeanSI
     * payload on success.
     */
    private suspend fun updateStatu(body: UpdateRequestSI): ResultDataSR<UpdateBeanSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.getUpdate(body)
    }.fold(onSuccess = { result->
        if (result.code ==200) {
            // Success holds result.data exactly as the service returned it, with no further checks
            // or transformation.
            ResultDataSR.Success(result.data)
        } else {
            // For a non-200 response, the caller gets the server message rather than the numeric
            // code.
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
        }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })



    /**
     * Public entry for the update check; it adds the safeApiCall layer on top of updateStatu, as
     * feedback does on top of requestFeedback.
     */
    suspend fun getUpdateStatu(body: UpdateRequestSI): ResultDataSR<UpdateBeanSI> {
        return safeApiCall { updateStatu(body) }
    }

    /**
     * Like the document and PDF calls, only code 200 yields Success; any other code, or a thrown
     * exception, produces ErrorMessage.
     */
    suspend fun carIdenty(map:CarIdentyRequestSI): ResultDataSR<CarIdentyResponse> = runCatching {
        // A new client is built for each identification, so two calls in a row each construct
        // their own RetrofitClientSI with NEW_URL.
        RetrofitClientSI(NEW_URL).service.carIdenty(map)
    }.fold(onSuccess = { result->
        if (result.code == 200) ResultDataSR.Success(result.data) else ResultDataSR.ErrorMessage("Failed to ${result.message}")
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * This follows the same rule as carIdenty. It also returns a CarIdentyResponse, even though
     * the request type is ImgToDecumentRequestSI.
     */
    suspend fun logoIdenty(map:ImgToDecumentRequestSI): ResultDataSR<CarIdentyResponse> = runCatching {
        // The request object goes to the service's logoIdenty unchanged, and the result is folded
        // with the same 200 rule as carIdenty.
        RetrofitClientSI(NEW_URL).service.logoIdenty(map)
    }.fold(onSuccess = { result->
        if (result.code == 200) ResultDataSR.Success(result.data) else ResultDataSR.ErrorMessage("Failed to ${result.message}")
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * This follows the same rule as carIdenty, and it returns a CarIdentyResponse payload.
     */
    suspend fun plantIdenty(map:PlantRequestSI): ResultDataSR<CarIdentyResponse> = runCatching {
        // The plant request is forwarded as given; the request type differs from carIdenty, but
        // the success payload type is the same.
        RetrofitClientSI(NEW_URL).service.plantIdenty(map)
    }.fold(onSuccess = { result->
        if (result.code == 200) ResultDataSR.Success(result.data) else ResultDataSR.ErrorMessage("Failed to ${result.message}")
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })
    /**
     * This follows the same rule as carIdenty, and it returns a CarIdentyResponse payload.
     */
    suspend fun ingredientIdenty(map:IngredientIdentyRequestSI): ResultDataSR<CarIdentyResponse> = runCatching {
        // The ingredient request is forwarded as given, and a thrown exception produces
        // ErrorMessage instead of propagating to the caller.
        RetrofitClientSI(NEW_URL).service.ingredientIdenty(map)
    }.fold(onSuccess = { result->
        if (result.code == 200) ResultDataSR.Success(result.data) else ResultDataSR.ErrorMessage("Failed to ${result.message}")
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * This follows the same rule as carIdenty: only code 200 becomes Success.
     */
    suspend fun qrcodeIdenty(map:QrcodeRequestSI): ResultDataSR<QRcodeResponse> = runCatching {
        // In the failure branch the exception message is interpolated directly, so an exception
        // with a null message yields "Failed to null".
        RetrofitClientSI(NEW_URL).service.qrcodeIdenty(map)
    }.fold(onSuccess = { result->
        if (result.code == 200) ResultDataSR.Success(result.data) else ResultDataSR.ErrorMessage("Failed to ${result.message}")
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * Image cropping and enhancement return KspgResponsSI. arithmetic_correct and
     * image_remove_handwriting return the same type, so these three calls share one payload type.
     */
    suspend fun image_crop_enhance(@Body map:ImageCropEnhanceRequestSI): ResultDataSR<KspgResponsSI> = runCatching {
        // The request object is handed to the service method of the same name without any change.
        RetrofitClientSI(NEW_URL).service.image_crop_enhance(map)
    }.fold(onSuccess = { result->
        if (result.code==200)
        ResultDataSR.Success(result.data)
        else ResultDataSR.ErrorMessage("Failed to ${result.message}")
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * Arithmetic correction takes an ImgToDecumentRequestSI, the same request type used by
     * logoIdenty, image_remove_handwriting, text_recognition and imgtodocument.
     */
    suspend fun arithmetic_correct(@Body body: ImgToDecumentRequestSI): ResultDataSR<KspgResponsSI> = runCatching {
        // Each call builds its own client; no client instance is kept or reused between calls.
        RetrofitClientSI(NEW_URL).service.arithmetic_correct(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
        // A 200 response returns its data as Success, even when other fields of the response carry
        // more details.
        ResultDataSR.Success(result.data)
        }else{
            // Any code other than 200 ends here, with the server message appended to "Failed to ".
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
        }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * Handwriting removal sends the same request type as arithmetic_correct and returns the same
     * KspgResponsSI payload on success.
     */
    suspend fun image_remove_handwriting(@Body map:ImgToDecumentRequestSI): ResultDataSR<KspgResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.image_remove_handwriting(map)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // Success wraps the service data without checking its contents.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * Text recognition differs from the other image calls only in its payload, a
     * TextRecognitionResponsSI.
     */
    suspend fun text_recognition(@Body map:ImgToDecumentRequestSI): ResultDataSR<TextRecognitionResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.text_recognition(map)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // The recognised data is passed on as it arrived from the service.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * Custom merge sends a CustomMergePdfResponsSI as its request body, and on success yields a
     * PdfProcessResponsSI, the same type as pdfmerge, pdfsplit and pdfprocess.
     */
    suspend fun custom_merge_pdf(@Body body: CustomMergePdfResponsSI): ResultDataSR<PdfProcessResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.custom_merge_pdf(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // Success carries the merge result; a non-200 code or an exception falls to
            // ErrorMessage.
            ResultDataSR.Success(result.data)
        }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
        }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * Excel preview yields a list of ExcelpreviewResponsSI on success, while exceltoimg and
     * exceltopdf take the same request type but yield one object each.
     */
    suspend fun excelpreview(@Body body: ExcelToImgRequestSI): ResultDataSR<List<ExcelpreviewResponsSI>> = runCatching {
        RetrofitClientSI(NEW_URL).service.excelpreview(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // The list from the service is wrapped as it came; the code adds no check for an empty
            // list.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })
    /**
     * Converting a spreadsheet to images shares its PdfToImgResponsSI payload with pdftoimg,
     * ppttoimg and wordtoimg.
     */
    suspend fun exceltoimg(@Body body: ExcelToImgRequestSI): ResultDataSR<PdfToImgResponsSI> = runCatching {
        // The same ExcelToImgRequestSI used for preview is sent here unchanged.
        RetrofitClientSI(NEW_URL).service.exceltoimg(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * Converting a spreadsheet to PDF returns ImgToPdfResponsSI, the type also used by imgtopdf,
     * ppttopdf and wordtopdf.
     */
    suspend fun exceltopdf(@Body body: ExcelToImgRequestSI): ResultDataSR<ImgToPdfResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.exceltopdf(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // On code 200 the conversion result is returned as Success.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * Only this call takes a plain String identifier instead of a request object, and that id goes
     * straight to the service's filegetbyid.
     */
    suspend fun filegetbyid(fileId: String): ResultDataSR<FileGetByIdResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.filegetbyid(fileId)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // The looked-up file data is returned as Success when the code is 200.
            ResultDataSR.Success(result.data)
            }else{
            // A missing or rejected id surfaces only through the server's message, because the
            // code itself is not passed to the caller.
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * Image-to-PDF conversion sends an ImgToPdfRequestSI and yields an ImgToPdfResponsSI on
     * success.
     */
    suspend fun imgtopdf(@Body body: ImgToPdfRequestSI): ResultDataSR<ImgToPdfResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.imgtopdf(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // Success carries the conversion data unchanged.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * PDF merging goes through the same fold, and success returns a PdfProcessResponsSI.
     */
    suspend fun pdfmerge(@Body body: PdfMergeRequestSI): ResultDataSR<PdfProcessResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.pdfmerge(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // The merged result is wrapped only when the code is exactly 200.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * Image-to-document conversion yields ImgToDocumentResponsSI, the same payload as
     * multiimgtoexcel and multiimgtoword.
     */
    suspend fun imgtodocument(@Body body: ImgToDecumentRequestSI): ResultDataSR<ImgToDocumentResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.imgtodocument(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // Success passes the document data through as received.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * The multi-image calls all send a MultiimgtopdfRequestSI; the Excel and Word variants return
     * ImgToDocumentResponsSI, and the PDF variant returns PdfProcessResponsSI.
     */
    suspend fun multiimgtoexcel(@Body body: MultiimgtopdfRequestSI): ResultDataSR<ImgToDocumentResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.multiimgtoexcel(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // On code 200 the spreadsheet result is returned; otherwise the server message is
            // reported.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * Multi-image to PDF uses the same request type as the Excel and Word variants but returns a
     * PdfProcessResponsSI.
     */
    suspend fun multiimgtopdf(@Body body: MultiimgtopdfRequestSI): ResultDataSR<PdfProcessResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.multiimgtopdf(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // Success carries the PDF process data as received.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * This variant and multiimgtowordimg both return ImgToImgResponsSI instead of a document
     * payload.
     */
    suspend fun multiimgtopdfimg(@Body body: MultiimgtopdfRequestSI): ResultDataSR<ImgToImgResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.multiimgtopdfimg(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // The image result is wrapped in Success only for code 200.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * Multi-image to Word yields an ImgToDocumentResponsSI, the same payload type as
     * multiimgtoexcel.
     */
    suspend fun multiimgtoword(@Body body: MultiimgtopdfRequestSI): ResultDataSR<ImgToDocumentResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.multiimgtoword(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // Success carries the document data without changes.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * This call matches multiimgtopdfimg in request and response types and reaches the service's
     * multiimgtowordimg.
     */
    suspend fun multiimgtowordimg(@Body body: MultiimgtopdfRequestSI): ResultDataSR<ImgToImgResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.multiimgtowordimg(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // The image result is returned as Success when the code is 200.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * Adding a watermark to a PDF sends a PdfToImgRequestSI, the same request type as the PDF
     * conversions below, and returns a PdfProcessResponsSI.
     */
    suspend fun pdfaddwatermark(@Body body: PdfToImgRequestSI): ResultDataSR<PdfProcessResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.pdfaddwatermark(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // Success carries the watermark result as received.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * PDF preview, like excelpreview, yields a list on success rather than a single object.
     */
    suspend fun pdf_preview(@Body body: PdfPreviewRequestSI): ResultDataSR<List<PdfPreviewResponsSI>> = runCatching {
        RetrofitClientSI(NEW_URL).service.pdf_preview(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // The preview list is wrapped as it came from the service.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * The flag chooses which service endpoint is called: true sends the body to pdfencrypt and
     * false sends it to pdfdecrypt. Both share the request and response types, so one fold handles
     * either result.
     */
    suspend fun pdfprocess(@Body body: PdfProcessRequestSI, isencrypt: Boolean): ResultDataSR<PdfProcessResponsSI> = runCatching {
        // For example, pdfprocess(body, true) encrypts and pdfprocess(body, false) decrypts the
        // same request object.
        if (isencrypt) {
            // Each branch builds its own client, so only one client is created per call whichever
            // path is taken.
            RetrofitClientSI(NEW_URL).service.pdfencrypt(body)
        } else {
            RetrofitClientSI(NEW_URL).service.pdfdecrypt(body)
        }
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // Encrypt and decrypt results both arrive here, so the caller has to remember which
            // flag it passed.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * PDF splitting takes its own PdfsplitRequestSI and yields a PdfProcessResponsSI like merge.
     */
    suspend fun pdfsplit(@Body body: PdfsplitRequestSI): ResultDataSR<PdfProcessResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.pdfsplit(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // Success carries the split result as received.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * PDF to Excel conversion returns a PdfToExcelResponsSI on success.
     */
    suspend fun pdftoexcel(@Body body: PdfToImgRequestSI): ResultDataSR<PdfToExcelResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.pdftoexcel(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // The spreadsheet data is wrapped only for code 200.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * PDF to images returns the same PdfToImgResponsSI type as the Excel, PowerPoint and Word
     * image conversions.
     */
    suspend fun pdftoimg(@Body body: PdfToImgRequestSI): ResultDataSR<PdfToImgResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.pdftoimg(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // Success carries the image data unchanged.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * Long-image conversion has its own PdfToLongImgResponsSI payload, separate from pdftoimg.
     */
    suspend fun pdftolongimg(@Body body: PdfToImgRequestSI): ResultDataSR<PdfToLongImgResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.pdftolongimg(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // The long-image result is returned as Success when the code is 200.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * PowerPoint to images sends a PptToImgRequestSI, the same type that ppttopdf uses.
     */
    suspend fun ppttoimg(@Body body: PptToImgRequestSI): ResultDataSR<PdfToImgResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.ppttoimg(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // Success carries the image data as received.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * PowerPoint to PDF returns ImgToPdfResponsSI, the same type as the other to-PDF conversions.
     */
    suspend fun ppttopdf(@Body body: PptToImgRequestSI): ResultDataSR<ImgToPdfResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.ppttopdf(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // The PDF result is wrapped only for code 200.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * PDF to PowerPoint returns a PdfToPptResponsSI on success.
     */
    suspend fun pdftoppt(@Body body: PdfToImgRequestSI): ResultDataSR<PdfToPptResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.pdftoppt(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // Success carries the presentation data unchanged.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * PDF to text returns a PdfToTextResponsSI; a non-200 code gives ErrorMessage just as in the
     * other calls.
     */
    suspend fun pdftotxt(@Body body: PdfToImgRequestSI): ResultDataSR<PdfToTextResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.pdftotxt(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // The text data is passed on as received.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * PDF to Word returns PdfToWordResponsSI, the same type that wordaddwatermark returns.
     */
    suspend fun pdftoword(@Body body: PdfToImgRequestSI): ResultDataSR<PdfToWordResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.pdftoword(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // Success carries the Word result unchanged.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * Adding a watermark to a Word file sends a WordToImgRequestSI and, unlike pdfaddwatermark,
     * returns a PdfToWordResponsSI.
     */
    suspend fun wordaddwatermark(@Body body: WordToImgRequestSI): ResultDataSR<PdfToWordResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.wordaddwatermark(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // The watermark result is wrapped only for code 200.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * Word to images yields the shared PdfToImgResponsSI payload.
     */
    suspend fun wordtoimg(@Body body: WordToImgRequestSI): ResultDataSR<PdfToImgResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.wordtoimg(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // Success carries the image data as received.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })

    /**
     * Word to PDF returns ImgToPdfResponsSI and folds its outcome by the same code-200 rule as the
     * calls above.
     */
    suspend fun wordtopdf(@Body body: WordToImgRequestSI): ResultDataSR<ImgToPdfResponsSI> = runCatching {
        RetrofitClientSI(NEW_URL).service.wordtopdf(body)
    }.fold(onSuccess = { result->
        if (result.code == 200){
            // Success carries the PDF result unchanged; any other code or exception gives
            // ErrorMessage.
            ResultDataSR.Success(result.data)
            }else{
            ResultDataSR.ErrorMessage("Failed to ${result.message}")
            }
    }, onFailure = {
        ResultDataSR.ErrorMessage("Failed to ${it.message}")
    })
}
