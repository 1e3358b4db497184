// Stands in for the code kotlin-android-extensions generated for layout act_document_prev: the views
// DocumentPrevActivity uses, found by id.
package kotlinx.android.synthetic.main.act_document_prev

import android.app.Activity
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.calbevo.superpower.scan.king.R
import com.github.barteksc.pdfviewer.PDFView

val Activity.pdfView get() = findViewById<PDFView>(R.id.pdfView)
val Activity.ns get() = findViewById<NestedScrollView>(R.id.ns)
val Activity.tv_content get() = findViewById<TextView>(R.id.tv_content)
