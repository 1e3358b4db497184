/*
 * Holds nullable error-message, foreground-image and mask strings, each null by default.
 */
package com.calbevo.superpower.scan.king.bean

class WmTemplateImageBean {
    var errorMessage: String? = null
    var foreground_image: String? = null//底图
    var mask: String? = null //不变区域
}
