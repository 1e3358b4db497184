// Stands in for the view properties the kotlin-android-extensions compiler plugin generates for
// layout activity_result2_si (the plugin does not run in this build): each finds its view by id.
package kotlinx.android.synthetic.main.activity_result2_si

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calbevo.superpower.scan.king.R

val Activity.ll_top: LinearLayout get() = findViewById(R.id.ll_top)
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.ll_choose: LinearLayout get() = findViewById(R.id.ll_choose)
val Activity.iv_choose: ImageView get() = findViewById(R.id.iv_choose)
val Activity.tv_choose_count: TextView get() = findViewById(R.id.tv_choose_count)
val Activity.tv_choose_num: TextView get() = findViewById(R.id.tv_choose_num)
val Activity.rv: RecyclerView get() = findViewById(R.id.rv)
val Activity.iv_exec: TextView get() = findViewById(R.id.iv_exec)
