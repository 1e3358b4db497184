/*
 * Parcelable record that the parcelize plugin generates writing for, holding a scan's paths,
 * images, QR text, labels, level and creation time.
 */
package com.calbevo.superpower.scan.king.dao

import android.os.Parcelable
import com.calbevo.superpower.scan.king.bean.BigBinder
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Photo(
    var paths: List<String>? = null,
    var type: String = "",
    var title: String = "",
    var cardType: String = "",
    var level: Int = 0,
    var creatTime: Long = 0,
    var images: List<BigBinder>? = null,
    var qrtext: String? = null
) : Parcelable
