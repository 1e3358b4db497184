package com.calbevo.superpower.scan.king.bean

/**
 * An EventBus message: a plain string such as "updateFileList".
 */
class MessageWrapSI private constructor(val message: String) {
    companion object {
        @JvmStatic
        fun getInstance(message: String): MessageWrapSI = MessageWrapSI(message)
    }
}
