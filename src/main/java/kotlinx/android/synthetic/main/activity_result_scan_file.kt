// Stands in for the code kotlin-android-extensions generated for layout activity_result_scan_file: the views
// ResultScanFileActivity uses, found by id.
package kotlinx.android.synthetic.main.activity_result_scan_file

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calbevo.superpower.scan.king.R
import com.google.android.material.tabs.TabLayout

val Activity.tab_function get() = findViewById<TabLayout>(R.id.tab_function)
val Activity.rv get() = findViewById<RecyclerView>(R.id.rv)
val Activity.iv_img get() = findViewById<ImageView>(R.id.iv_img)
val Activity.et_text get() = findViewById<EditText>(R.id.et_text)
val Activity.tv_error get() = findViewById<TextView>(R.id.tv_error)
