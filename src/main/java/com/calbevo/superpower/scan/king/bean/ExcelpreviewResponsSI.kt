/*
 * Describes one converted Excel page with its file index, sheet name and base64 image; every field
 * must be supplied.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class ExcelpreviewResponsSI(
    //文件下标
    var fileIdx: Int,
    //页码
    var filePage: Int,
    //sheet表名
    var sheetName: String ,
    //excel转图片 base64
    var imgBase64: String ,
) : Serializable
