package com.calbevo.superpower.scan.king.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or renaming any property makes previously serialized instances unreadable. The
 * properties are read in lower camel case; the JSON keys keep their capitals.
 */
data class WordsResult(
    @SerializedName("AxleNum") val axleNum: String,
    @SerializedName("CGSSeal") val cgsSeal: String,
    @SerializedName("CarBrand") val carBrand: String,
    @SerializedName("CarColor") val carColor: String,
    @SerializedName("CarModel") val carModel: String,
    @SerializedName("CarName") val carName: String,
    @SerializedName("CertificateDate") val certificateDate: String,
    @SerializedName("CertificationNo") val certificationNo: String,
    @SerializedName("ChassisID") val chassisID: String,
    @SerializedName("ChassisModel") val chassisModel: String,
    @SerializedName("Displacement") val displacement: String,
    @SerializedName("EmissionStandard") val emissionStandard: String,
    @SerializedName("EngineNo") val engineNo: String,
    @SerializedName("EngineType") val engineType: String,
    @SerializedName("FuelType") val fuelType: String,
    @SerializedName("LimitPassenger") val limitPassenger: String,
    @SerializedName("ManufactureDate") val manufactureDate: String,
    @SerializedName("Manufacturer") val manufacturer: String,
    @SerializedName("Power") val power: String,
    @SerializedName("QualifySeal") val qualifySeal: String,
    @SerializedName("SaddleMass") val saddleMass: String,
    @SerializedName("SeatingCapacity") val seatingCapacity: String,
    @SerializedName("SpeedLimit") val speedLimit: String,
    @SerializedName("SteeringType") val steeringType: String,
    @SerializedName("TotalWeight") val totalWeight: String,
    @SerializedName("TyreNum") val tyreNum: String,
    @SerializedName("VinNo") val vinNo: String,
    @SerializedName("Wheelbase") val wheelbase: String
) : Serializable
