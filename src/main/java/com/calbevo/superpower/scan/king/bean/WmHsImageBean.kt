/*
 * Holds nullable error-message, image and video strings, each null by default.
 */
package com.calbevo.superpower.scan.king.bean

class WmHsImageBean {
    var errorMessage:String?=null
    var image:String?=null
    var video:String?=null
}
