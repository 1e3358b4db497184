/*
 * A mutable album entry with four nullable strings and two selection flags.
 */
package com.calbevo.superpower.scan.king.bean

/**
 * 目的：相册
 */
class SIPhotoAlbumBean {
    var name: String? = null
    var path: String? = null
    var time: String? = null
    var format: String? = null
    /**
     * Starts true, while isChoose starts false.
     */
    var isShowChoose: Boolean =true
    var isChoose: Boolean = false
}
