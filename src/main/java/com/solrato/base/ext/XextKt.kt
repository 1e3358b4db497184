/*
 * String extensions for codec round trips, comma-separated integer lists, per-manufacturer on/off
 * flags and JSON parsing through GUtils; getList takes its list either from a given value or from
 * a string stored under a key in JPMmkvUtils.
 */
@file:JvmName("XextKt")

package com.solrato.base.ext

import com.google.gson.reflect.TypeToken
import com.solrato.base.core.utils.GUtils
import com.solrato.base.jputs.JPMmkvUtils

import sdk.lib.common.util.DeviceInfo as DeviceUtils
import sdk.core.lib.util.CodecUtils

fun String.decode() :String{
    return CodecUtils.decode(this)
}

fun String.encode() :String{
    return CodecUtils.encode(this)
}

/**
 * Every piece must be a plain integer: "1,2,3" gives [1, 2, 3], while " 2" or an empty string
 * throw NumberFormatException.
 */
fun String.toIntList() : MutableList<Int> {
    var list : MutableList<Int> = ArrayList()
    this.split(",").forEach {
        list.add(it.toInt())
    }
    return list
}

/**
 * Looks up the device manufacturer in a "BRAND,flag|BRAND,flag" list and returns whether its flag is 1.
 */
fun String.isOnForManufacturer() : Boolean{
    var pName = DeviceUtils.getManufacturer().uppercase()
    // HONOR is treated as HUAWEI, and any brand outside the four listed becomes OTHER, so the list
    // needs an OTHER entry for such devices.
    if (pName == "HONOR") pName = "HUAWEI"
    if (pName != "XIAOMI"
        && pName != "OPPO"
        && pName != "VIVO"
        && pName != "HUAWEI") {
        pName = "OTHER"
    }
    // The first pair whose brand matches, ignoring case, decides the result; on a Samsung device
    // "XIAOMI,1|OTHER,0" gives false, and pairs without a comma are skipped.
    this.split("|").forEach {
        val s = it.split(",")
        if (s.size > 1) {
            if (pName.equals(s[0],true))
                return s[1].toInt() == 1
        }
    }
    return false
}

fun getList(strKey: String?, value: String?): MutableList<Int> {

    // A null or empty key means value is used as is; otherwise value is ignored, and a null string
    // makes the !! throw.
    val str = if (strKey.isNullOrEmpty()) value else JPMmkvUtils.getString(strKey)
    return str!!.toIntList()
}

fun <T> String.toObject(clazz: Class<T>): T? {
    return GUtils.parse(this, clazz)
}

fun <T> String.toObject(typeToken: TypeToken<T>): T? {
    return GUtils.parse(this, typeToken)
}
