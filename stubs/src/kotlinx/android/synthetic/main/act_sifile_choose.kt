// Stands in for the view properties the kotlin-android-extensions compiler plugin generates for
// layout act_sifile_choose (the plugin does not run in this build): each finds its view by id.
package kotlinx.android.synthetic.main.act_sifile_choose

import android.app.Activity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calbevo.superpower.scan.king.R

/**
 * Gives any Activity typed access to the views of layout act_sifile_choose by id; unlike the
 * plugin's properties, which cache each view they find, every read here calls findViewById again.
 */
val Activity.root: LinearLayout get() = findViewById(R.id.root)
val Activity.et_search: EditText get() = findViewById(R.id.et_search)
val Activity.ll_wx_upload: LinearLayout get() = findViewById(R.id.ll_wx_upload)
val Activity.ll_qq_upload: LinearLayout get() = findViewById(R.id.ll_qq_upload)
val Activity.ll_wps_upload: LinearLayout get() = findViewById(R.id.ll_wps_upload)
val Activity.ll_phone_upload: LinearLayout get() = findViewById(R.id.ll_phone_upload)
val Activity.cg_sort: LinearLayout get() = findViewById(R.id.cg_sort)
val Activity.tv_sort: TextView get() = findViewById(R.id.tv_sort)
val Activity.v_sort: View get() = findViewById(R.id.v_sort)
val Activity.rv_document: RecyclerView get() = findViewById(R.id.rv_document)
val Activity.ll_nodata: LinearLayout get() = findViewById(R.id.ll_nodata)
val Activity.ll_bg: LinearLayout get() = findViewById(R.id.ll_bg)
val Activity.ll_sort: LinearLayout get() = findViewById(R.id.ll_sort)
val Activity.tv_sort_time: TextView get() = findViewById(R.id.tv_sort_time)
val Activity.tv_sort_type_l: TextView get() = findViewById(R.id.tv_sort_type_l)
val Activity.tv_sort_name: TextView get() = findViewById(R.id.tv_sort_name)
val Activity.fl_multiple_choose: FrameLayout get() = findViewById(R.id.fl_multiple_choose)
val Activity.tv_multiple_choose: TextView get() = findViewById(R.id.tv_multiple_choose)
