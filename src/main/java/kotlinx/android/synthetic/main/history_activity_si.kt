// Stands in for the code kotlin-android-extensions generated for layout history_activity_si: the
// views TxtHistoryActivitySI uses, found by id in the activity.
package kotlinx.android.synthetic.main.history_activity_si

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calbevo.superpower.scan.king.R

val Activity.rl_history_top: View get() = findViewById(R.id.rl_history_top)
val Activity.iv_back: View get() = findViewById(R.id.iv_back)
val Activity.tv_edit: TextView get() = findViewById(R.id.tv_edit)
val Activity.rl_history: View get() = findViewById(R.id.rl_history)
val Activity.rcv_history: RecyclerView get() = findViewById(R.id.rcv_history)
val Activity.ll_no_history: View get() = findViewById(R.id.ll_no_history)
val Activity.rl_bottom: View get() = findViewById(R.id.rl_bottom)
val Activity.tv_all: TextView get() = findViewById(R.id.tv_all)
val Activity.tv_select_num: TextView get() = findViewById(R.id.tv_select_num)
val Activity.tv_delete: TextView get() = findViewById(R.id.tv_delete)
