/*
 * Keeps local file records through the FileDao of AppDatabase and forwards image, PDF and
 * recognition requests to the injected RemoteDataSourceSI. Every method is a suspend function, so
 * callers must invoke it from a coroutine. The local methods read or write the database. The
 * remote ones return the data source's ResultDataSR unchanged, leaving success and error handling
 * to the caller. No method touches both the database and the network.
 */
package com.calbevo.superpower.scan.king.repository

import com.calbevo.superpower.scan.king.bean.CarIdentyRequestSI
import com.calbevo.superpower.scan.king.bean.CarIdentyResponse
import com.calbevo.superpower.scan.king.bean.ImageCropEnhanceRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToDecumentRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToDocumentResponsSI
import com.calbevo.superpower.scan.king.bean.ImgToPdfRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToPdfResponsSI
import com.calbevo.superpower.scan.king.bean.IngredientIdentyRequestSI
import com.calbevo.superpower.scan.king.bean.KspgResponsSI
import com.calbevo.superpower.scan.king.bean.MultiimgtopdfRequestSI
import com.calbevo.superpower.scan.king.bean.PdfProcessRequestSI
import com.calbevo.superpower.scan.king.bean.PdfProcessResponsSI
import com.calbevo.superpower.scan.king.bean.PlantRequestSI
import com.calbevo.superpower.scan.king.bean.QRcodeResponse
import com.calbevo.superpower.scan.king.bean.QrcodeRequestSI
import com.calbevo.superpower.scan.king.bean.TextRecognitionResponsSI
import com.calbevo.superpower.scan.king.bean.base.ResultDataSR
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.dao.FileDaoBean
import com.calbevo.superpower.scan.king.repository.datasource.RemoteDataSourceSI

import retrofit2.http.Body

class CameraRepositor(private val remoteDataSource: RemoteDataSourceSI) {

    /**
     * Resolved on the first file operation rather than at construction, so creating the repository
     * does not call AppDatabase.getInstance(); later calls reuse that same instance.
     */
    private val database: AppDatabase by lazy { AppDatabase.getInstance() }

    //获取所有的
    suspend fun getFileList(): List<FileDaoBean> {
        return database.FileDao().queryFileAll()
    }

    /**
     * Both the list and its entries are nullable as passed through from the DAO, so callers must
     * handle a null list as well as null elements.
     */
    suspend fun queryFileTile(title: String): List<FileDaoBean?>? {
        return database.FileDao().queryFileTile(title)
    }

    //根据id查询相应的数据
    suspend fun queryFile(id: Int): FileDaoBean? {
        // The nullable result comes straight from the DAO; callers must handle a null bean.
        return database.FileDao().queryFile(id)
    }

    //新增
    suspend fun insertFile(photoDaoBean: FileDaoBean): Long {
        // The Long returned by the DAO insert is handed back to the caller unchanged.
        return database.FileDao().insertFile(photoDaoBean)
    }

    //更新
    suspend fun updateFile(photoDaoBean: FileDaoBean) {
        database.FileDao().updateFile(photoDaoBean)
    }

    //删除
    suspend fun deleteFile(photoDaoBean: FileDaoBean) {
        database.FileDao().deleteFile(photoDaoBean)
    }

    /**
     * Each remote method from here on passes its request to RemoteDataSourceSI and returns that
     * ResultDataSR as is, with no retry or error mapping.
     */
    suspend fun imgtodocument(@Body body: ImgToDecumentRequestSI): ResultDataSR<ImgToDocumentResponsSI> {
        return remoteDataSource.imgtodocument(body)
    }

    suspend fun arithmetic_correct(@Body body: ImgToDecumentRequestSI): ResultDataSR<KspgResponsSI> {
        return remoteDataSource.arithmetic_correct(body)
    }

    suspend fun image_remove_handwriting(@Body map: ImgToDecumentRequestSI): ResultDataSR<KspgResponsSI> {
        return remoteDataSource.image_remove_handwriting(map)
    }

    suspend fun image_crop_enhance(@Body map: ImageCropEnhanceRequestSI): ResultDataSR<KspgResponsSI> {
        return remoteDataSource.image_crop_enhance(map)
    }

    suspend fun doc_crop_enhance(@Body map: ImageCropEnhanceRequestSI): ResultDataSR<KspgResponsSI> {
        return remoteDataSource.image_crop_enhance(map)
    }

    suspend fun imgtopdf(@Body body: ImgToPdfRequestSI): ResultDataSR<ImgToPdfResponsSI> {
        return remoteDataSource.imgtopdf(body)
    }

    suspend fun multiimgtopdf(@Body body: MultiimgtopdfRequestSI): ResultDataSR<PdfProcessResponsSI> {
        return remoteDataSource.multiimgtopdf(body)
    }

    /**
     * isencrypt travels to the data source alongside the body; how it alters the request is
     * decided there.
     */
    suspend fun pdfprocess(@Body body: PdfProcessRequestSI, isencrypt: Boolean): ResultDataSR<PdfProcessResponsSI> {
        return remoteDataSource.pdfprocess(body, isencrypt)
    }

    suspend fun text_recognition(@Body map: ImgToDecumentRequestSI): ResultDataSR<TextRecognitionResponsSI> {
        return remoteDataSource.text_recognition(map)
    }


    suspend fun qrcodeIdenty(map: QrcodeRequestSI): ResultDataSR<QRcodeResponse> {
        return remoteDataSource.qrcodeIdenty(map)
    }

    /**
     * The logo, car, ingredient and plant lookups all return ResultDataSR<CarIdentyResponse>, so
     * one response type serves four request kinds.
     */
    suspend fun logoIdenty(map: ImgToDecumentRequestSI): ResultDataSR<CarIdentyResponse> {
        return remoteDataSource.logoIdenty(map)
    }

    suspend fun carIdenty(map: CarIdentyRequestSI): ResultDataSR<CarIdentyResponse> {
        return remoteDataSource.carIdenty(map)
    }

    suspend fun ingredientIdenty(map: IngredientIdentyRequestSI): ResultDataSR<CarIdentyResponse> {
        return remoteDataSource.ingredientIdenty(map)
    }

    suspend fun plantIdenty(map: PlantRequestSI): ResultDataSR<CarIdentyResponse> {
        return remoteDataSource.plantIdenty(map)
    }


}
