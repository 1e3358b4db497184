// Stands in for android-pdf-viewer's PDFView (com.github.mhiew:android-pdf-viewer), whose renderer needs
// the pdfium native library that cannot load on this host. fromFile(file)...load() opens the PDF with
// iText (honouring the password) off the main thread; a wrong or missing password, or any other failure,
// goes to the onError listener (the password case with pdfium's message); an opened file is shown as a
// placeholder naming the file and its page count. enableSwipe and spacing are kept
// but change nothing on the placeholder.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.itextpdf.text.exceptions.BadPasswordException
import com.itextpdf.text.pdf.PdfReader
import java.io.File
import java.util.concurrent.Executors

class PDFView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    private val placeholder = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.GRAY)
    }

    init {
        addView(placeholder, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun fromFile(file: File): Configurator = Configurator(file)

    inner class Configurator internal constructor(private val file: File) {
        private var password: String? = null
        private var swipe = true
        private var spacingDp = 0
        private var errorListener: OnErrorListener? = null

        fun enableSwipe(enableSwipe: Boolean) = apply { swipe = enableSwipe }

        fun password(password: String?) = apply { this.password = password }

        fun spacing(spacing: Int) = apply { spacingDp = spacing }

        fun onError(listener: OnErrorListener) = apply { errorListener = listener }

        fun load() {
            val main = Handler(Looper.getMainLooper())
            placeholder.text = ""
            executor.execute {
                val result = runCatching {
                    val reader = try {
                        PdfReader(file.absolutePath, password?.toByteArray())
                    } catch (e: BadPasswordException) {
                        throw Exception("Password required or incorrect password.", e)
                    }
                    reader.numberOfPages.also { reader.close() }
                }
                main.post {
                    result.onSuccess { placeholder.text = "${file.name}\n共 $it 页" }.onFailure { errorListener?.onError(it) }
                }
            }
        }
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor()
    }
}
