/*
 * Holds a byte array in a Binder; call setBigBinder before reading bytes.
 */
package com.calbevo.superpower.scan.king.bean

import android.os.Binder

/**
 * 通过Binder传递大的字节数据
 */
class BigBinder : Binder() {
    lateinit var bytes : ByteArray
        private set
    fun setBigBinder(bytes: ByteArray) {
        this.bytes = bytes
    }
}
