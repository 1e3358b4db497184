/*
 * Describes a request to convert Excel to images; by default the page range is 1 to 1 and the page
 * list starts empty.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class ExcelToImgRequestSI(
    //需要转换的excel文件base64
    var excelBase64: String,
    //转换页面类型
    var type: Int=0,
    //excel转图片起始页码
    var startPage: Int=1,
    //excel转图片结束页码
    var endPage :Int=1,
    //指定页码
    var pages:MutableList<Int>  = ArrayList<Int>()
) : Serializable
