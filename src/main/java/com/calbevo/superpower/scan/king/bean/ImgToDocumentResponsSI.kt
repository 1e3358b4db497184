/*
 * Serializable response holding word and excel strings alongside wordUrl and excelUrl.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class ImgToDocumentResponsSI(var word:String,var excel:String,var wordUrl:String,var excelUrl:String
                                  ):Serializable {
}
