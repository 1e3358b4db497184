/*
 * Serializable label-and-size record compared by lable, wid and hei.
 */
package com.calbevo.superpower.scan.king.bean

import java.io.Serializable

data class CardSizeBean(var lable: String, var wid: Int, var hei: Int) : Serializable {
    override fun equals(other: Any?): Boolean {
        (other as? CardSizeBean)?.let {
            return lable == it.lable && wid == it.wid && hei == it.hei
        }
        // Other types fall back to identity equality, which never matches.
        return super.equals(other)
    }
}
