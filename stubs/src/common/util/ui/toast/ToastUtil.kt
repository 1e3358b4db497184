// Stands in for the unpublished toast facade that the code imports as ToastUtil from 24 invented
// packages (all callers now import this one): show, showToast, error, showTip, each a short Toast of
// one text on the application context, shown on the main thread whatever thread calls.
package common.util.ui.toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.blankj.utilcode.util.Utils

object ToastUtil {
    @JvmStatic
    fun show(text: CharSequence?) {
        val app = Utils.getApp()
        val toast = Runnable { Toast.makeText(app, text, Toast.LENGTH_SHORT).show() }
        if (Looper.myLooper() == Looper.getMainLooper()) toast.run() else Handler(Looper.getMainLooper()).post(toast)
    }

    @JvmStatic
    fun showToast(text: CharSequence?) = show(text)

    @JvmStatic
    fun error(text: CharSequence?) = show(text)

    @JvmStatic
    fun showTip(text: CharSequence?) = show(text)
}
