// Stands in for the unpublished extension lib.common.ui.ext.toast: String.toast() shows the text as a
// short toast (through the ToastUtil stand-in).
package lib.common.ui.ext

import common.util.ui.toast.ToastUtil

fun CharSequence?.toast() = ToastUtil.show(this)
