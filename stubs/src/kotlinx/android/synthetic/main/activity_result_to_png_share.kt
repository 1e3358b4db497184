// Stands in for the view properties the kotlin-android-extensions compiler plugin generates for
// layout activity_result_to_png_share (the plugin does not run in this build): each finds its view by id.
package kotlinx.android.synthetic.main.activity_result_to_png_share

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calbevo.superpower.scan.king.R

val Activity.ll_choose: LinearLayout get() = findViewById(R.id.ll_choose)
val Activity.iv_choose: ImageView get() = findViewById(R.id.iv_choose)
val Activity.rv: RecyclerView get() = findViewById(R.id.rv)
val Activity.iv_share: TextView get() = findViewById(R.id.iv_share)
