package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or renaming any property makes previously serialized instances unreadable.
 */
data class WordsResult(
    val AxleNum: String,
    val CGSSeal: String,
    val CarBrand: String,
    val CarColor: String,
    val CarModel: String,
    val CarName: String,
    val CertificateDate: String,
    val CertificationNo: String,
    val ChassisID: String,
    val ChassisModel: String,
    val Displacement: String,
    val EmissionStandard: String,
    val EngineNo: String,
    val EngineType: String,
    val FuelType: String,
    val LimitPassenger: String,
    val ManufactureDate: String,
    val Manufacturer: String,
    val Power: String,
    val QualifySeal: String,
    val SaddleMass: String,
    val SeatingCapacity: String,
    val SpeedLimit: String,
    val SteeringType: String,
    val TotalWeight: String,
    val TyreNum: String,
    val VinNo: String,
    val Wheelbase: String
) : Serializable
