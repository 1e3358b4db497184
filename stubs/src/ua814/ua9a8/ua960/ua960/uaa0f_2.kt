// Stands in for an obfuscated reference to blankj utilcode's SPUtils (com.blankj.utilcode.util.SPUtils):
// ꦜ(name) = SPUtils.getInstance(name), then ꥠ = getBoolean, ꭋ/ꤙ = put, ꫲ = getInt. Hands on to SPUtils.
package ua814.ua9a8.ua960.ua960

import com.blankj.utilcode.util.SPUtils

class uaa0f_2 private constructor(private val sp: SPUtils) {

    fun ꥠ(key: String, defaultValue: Boolean): Boolean = sp.getBoolean(key, defaultValue)

    fun ꭋ(key: String, value: Boolean) = sp.put(key, value)

    fun ꫲ(key: String): Int = sp.getInt(key)

    fun ꤙ(key: String, value: Int) = sp.put(key, value)

    companion object {
        @JvmStatic
        fun ꦜ(spName: String): uaa0f_2 = uaa0f_2(SPUtils.getInstance(spName))
    }
}
