// Stands in for android-pdf-viewer's OnErrorListener (see com.github.barteksc.pdfviewer.PDFView).
package com.github.barteksc.pdfviewer.listener

fun interface OnErrorListener {
    fun onError(t: Throwable)
}
