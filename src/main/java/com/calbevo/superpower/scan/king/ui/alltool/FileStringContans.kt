/*
 * Supplies Chinese display labels for the camera tools and the file-conversion tools, and maps a
 * numeric tool code to its label. getFileStringContans tests the code against CameraIndex
 * constants first and FileIndex constants second, copies the matching label into a local, and
 * returns it.
 */
package com.calbevo.superpower.scan.king.ui.alltool

object FileStringContans {

    /**
     * Camera tool labels, each chosen by the CameraIndex constant with the same name.
     */
    val qrCode:String="扫码"
    val scanFile:String="扫描文件"
    val cardID:String="证件照"
    val wztq:String="文字提取"
    val sjcc:String="试卷擦除"
    val cspz:String="生僻字"
    val kspg:String="口算批改"
    val tpys:String="图片压缩"
    val zjsb:String="证件识别"
    val ppsb:String="品牌识别"
    val clsb:String="车辆识别"
    val zwsb:String="植物识别"
    val gssb:String="果蔬识别"
    /**
     * Conversion tool labels, each paired by name with a FileIndex code.
     */
    val pdfmerge:String="PDF合并"
    val pdfsplit:String="PDF拆分"
    val pdfencryption:String="PDF加密"
    val pdfdecryption:String="PDF解密"
    val pdftoword:String="PDF转Word"
    val pdftoexcel:String="PDF转Excel"
    val pdftopng:String="PDF转图片"
    val pdftolongpng:String="PDF转长图"
    val pdftotxt:String="PDF转TxT"
    val pdftoppt:String="PDF转PPT"
    val pngtopdf:String="图转PDF"
    val pngtoexcel:String="图转Excel"
    val exceltopng:String="Excel转图"
    val exceltolongpng:String="Excel转长图"
    val exceltopdf:String="Excel转PDF"
    val ppttopng:String="PPT转图"
    val ppttolongpng:String="PPT转长图"
    val ppttopdf:String="PPT转PDF"
    val wordtopng:String="Word转图"
    val wordtolongpng:String="Word转长图"
    val wordtopdf:String="Word转PDF"
    val pngtoword:String="图转Word"
    // Maps a camera or file tool index to its display name; unknown indices give an empty string
    fun getFileStringContans(i:Int):String{
        // Starts empty and the when below has no else, so a code matching no branch returns an
        // empty string instead of throwing.
        var type = ""
        // Branches are checked in order and the first equal constant wins, so if a CameraIndex
        // value and a FileIndex value ever coincided, the camera label would be returned.
        when(i){
            CameraIndex.qrCode-> type = qrCode
            CameraIndex.scanFile-> type = scanFile
            CameraIndex.cardID-> type = cardID
            CameraIndex.wztq-> type = wztq
            CameraIndex.sjcc-> type = sjcc
            CameraIndex.cspz-> type = cspz
            CameraIndex.kspg-> type = kspg
            CameraIndex.tpys-> type = tpys
            CameraIndex.zjsb-> type = zjsb
            CameraIndex.ppsb-> type = ppsb
            CameraIndex.clsb-> type = clsb
            CameraIndex.zwsb-> type = zwsb
            CameraIndex.gssb-> type = gssb
            FileIndex.pdfmerge-> type = pdfmerge
            FileIndex.pdfsplit-> type = pdfsplit
            FileIndex.pdfencryption-> type = pdfencryption
            FileIndex.pdfdecryption-> type = pdfdecryption
            FileIndex.pdftoword-> type = pdftoword
            FileIndex.pdftoexcel-> type = pdftoexcel
            // Example: 421 passes every earlier branch and yields the pdftopng label, while 422
            // lands on the next branch.
            FileIndex.pdftopng-> type = pdftopng
            FileIndex.pdftolongpng-> type = pdftolongpng
            FileIndex.pdftotxt-> type = pdftotxt
            FileIndex.pdftoppt-> type = pdftoppt
            FileIndex.pngtopdf-> type = pngtopdf
            FileIndex.pngtoexcel-> type = pngtoexcel
            FileIndex.exceltopng-> type = exceltopng
            FileIndex.exceltolongpng-> type = exceltolongpng
            FileIndex.exceltopdf-> type = exceltopdf
            FileIndex.ppttopng-> type = ppttopng
            FileIndex.ppttolongpng-> type = ppttolongpng
            FileIndex.ppttopdf-> type = ppttopdf
            FileIndex.wordtopng-> type = wordtopng
            FileIndex.wordtolongpng-> type = wordtolongpng
            FileIndex.wordtopdf-> type = wordtopdf
            FileIndex.pngtoword-> type = pngtoword
        }
        // Returns whatever the matched branch stored, or the initial empty string.
        return type
    }
}
