/*
 * Fixed output file names, one per conversion or edit, with the extension giving the result
 * format. The preview activity resolves exceltopdf, ppttopdf and wordtopdf against cacheDir to
 * open converted documents.
 */
package com.calbevo.superpower.scan.king.ui.alltool

object FileContans {
    /**
     * 保存
     */
    val pdfmerge = "pdfmerge.pdf"
    val pdfsplit = "pdfsplit.pdf"
    val pdfencryption = "pdfencryption.pdf"
    val pdfdecryption = "pdfdecryption.pdf"
    val pdftoword = "pdftoword.docx"
    val pdftoexcel = "pdftoexcel.xlsx"
    val pdftopng = "pdftopng.png"
    val pdftolongpng = "pdftolongpng.png"
    val pdftotxt = "pdftotxt.txt"
    /**
     * This one ends in .ppt, whereas the word and excel outputs use .docx and .xlsx.
     */
    val pdftoppt = "pdftoppt.ppt"
    val pngtopdf = "pngtopdf.pdf"
    val pngtopdfmark = "pngtopdfmark.pdf"
    val pngtoexcel = "pngtoexcel.xlsx"
    val pngtoword = "pngtoword.docx"
    val pngtowordmark = "pngtowordmark.docx"
    val pngsjcc = "pngsjcc.png"
    val pngzypg = "pngzypg.png"
    val pngjz = "img_enhance.png"
    val pngzjz = "img_pngzjz.png"
    val exceltopdf = "exceltopdf.pdf"
    val exceltolongpng = "exceltolongpng.png"
    val ppttopdf = "ppttopdf.pdf"
    val ppttolongpng = "ppttolongpng.png"
    val wordtopdf = "wordtopdf.pdf"
    val wordtolongpng = "wordtolongpng.png"
    val txttolongpng = "txttolongpng.png"
}
