/*
 * Integer codes for PDF and office conversion tools; getFileStringContans matches them after
 * CameraIndex codes to pick a label.
 */
package com.calbevo.superpower.scan.king.ui.alltool

object FileIndex {
    val pdfmerge=30
    val pdfsplit=31
    val pdfencryption=32
    val pdfdecryption=33
    val pdftoword=40
    val pdftoexcel=41
    /**
     * Image outputs use three-digit codes, with the long-image variant one higher.
     */
    val pdftopng=421
    val pdftolongpng=422
    val pdftotxt=50
    val pdftoppt=51
    val pngtopdf=52
    val pngtoexcel=60
    val exceltopng=611
    val exceltolongpng=612
    val exceltopdf=62
    val ppttopng=701
    val ppttolongpng=702
    val ppttopdf=71
    val wordtopng=801
    val wordtolongpng=802
    val wordtopdf=81
    val pngtoword=82
}
