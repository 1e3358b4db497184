package com.calbevo.superpower.scan.king.util

import ua814.ua917.ua99c.ua93b.ua882
import ua814.ua917.ua99c.uabae.ua960_2

object PdfComm {

    /**
     * 判断Pdf文件是否加密
     *
     * @param pdfPath
     * @return true:加密
     */
    fun isPdfEncrypted(pdfPath: String): Boolean {
        val pdfFile: ua882
        return try {
            pdfFile = ua882(pdfPath)
            !pdfFile.ꪙ()
        } catch (ex: ua960_2) {
            println("密码错误")
            true
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }
}
