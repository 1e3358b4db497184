/*
 * Sends a scan result string to the view-model request for the activity's current tool, wrapping
 * the string in that tool's request type. The index is read when the result arrives, so it follows
 * whichever tab is selected at that moment. An index with no branch here is ignored and sends no
 * request.
 */
package com.calbevo.superpower.scan.king.ui.camera

import com.calbevo.superpower.scan.king.bean.CarIdentyRequestSI
import com.calbevo.superpower.scan.king.bean.ImgToDecumentRequestSI
import com.calbevo.superpower.scan.king.bean.IngredientIdentyRequestSI
import com.calbevo.superpower.scan.king.bean.PlantRequestSI
import com.calbevo.superpower.scan.king.bean.QrcodeRequestSI
import com.calbevo.superpower.scan.king.ui.alltool.CameraIndex

class ScanResultHandler(private val activity: CameraNew2Activity) : (String) -> Unit {
    override fun invoke(result: String) {
        when (activity.index) {
            CameraIndex.qrCode -> {
                activity.mViewModel.qrcodeIdenty(QrcodeRequestSI(result))
            }

            // cspz and ppsb use the same request type but call different view-model methods.
            CameraIndex.cspz -> {
                activity.mViewModel.text_recognition(ImgToDecumentRequestSI(result))
            }

            CameraIndex.ppsb -> {
                activity.mViewModel.logoIdenty(ImgToDecumentRequestSI(result))
            }

            CameraIndex.clsb -> {
                activity.mViewModel.carIdenty(CarIdentyRequestSI(result))
            }

            CameraIndex.gssb -> {
                activity.mViewModel.ingredientIdenty(IngredientIdentyRequestSI(result))
            }

            CameraIndex.zwsb -> {
                activity.mViewModel.plantIdenty(PlantRequestSI(result))
            }
        }
    }
}
