/*
 * Integer codes for camera tools: values 0 to 11 run in order, then tpys jumps to 20.
 */
package com.calbevo.superpower.scan.king.ui.alltool

object CameraIndex {
    val qrCode = 0
    val scanFile = 1
    val cardID = 2
    val wztq = 3
    val sjcc = 4
    val cspz = 5
    val kspg = 6
    val zjsb = 7
    val ppsb = 8
    val clsb = 9
    val zwsb = 10
    val gssb = 11
    val tpys = 20
}
