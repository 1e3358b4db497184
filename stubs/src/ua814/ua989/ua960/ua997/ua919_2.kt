// Stands in for an obfuscated reference to blankj utilcode's ToastUtils: ꦜ(text) = ToastUtils.showShort(text),
// a short toast of the text, shown here as a plain Toast through the ToastUtil stand-in (ToastUtils draws its
// own view, which leaves the toast's text unreadable to tests).
package ua814.ua989.ua960.ua997

import common.util.ui.toast.ToastUtil

object ua919_2 {
    @JvmStatic
    fun ꦜ(text: CharSequence?) = ToastUtil.show(text)
}
