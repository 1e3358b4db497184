// Stands in for the code kotlin-android-extensions generated for layout fragment_document_choose: the views
// FileChooseFragment uses, found by id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_document_choose

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calbevo.superpower.scan.king.R

/**
 * Each property searches the fragment's root view. It fails on view!! if the fragment has no view
 * yet or no longer has one.
 */
private fun <T : View> Fragment.v(id: Int): T = view!!.findViewById(id)

/**
 * Each read is a new search of the view tree. The type comes from the type argument, so a changed
 * class in the layout shows up only when the property is used.
 */
val Fragment.et_search get() = v<EditText>(R.id.et_search)
val Fragment.cg_sort get() = v<LinearLayout>(R.id.cg_sort)
val Fragment.tv_sort get() = v<TextView>(R.id.tv_sort)
/**
 * v_sort and v_sort_type are typed as plain View, giving only View methods without a cast.
 */
val Fragment.v_sort get() = v<View>(R.id.v_sort)
val Fragment.cg_sort_type get() = v<LinearLayout>(R.id.cg_sort_type)
val Fragment.tv_sort_type get() = v<TextView>(R.id.tv_sort_type)
val Fragment.v_sort_type get() = v<View>(R.id.v_sort_type)
val Fragment.tv_scan get() = v<TextView>(R.id.tv_scan)
val Fragment.rv_document get() = v<RecyclerView>(R.id.rv_document)
val Fragment.ll_nodata get() = v<LinearLayout>(R.id.ll_nodata)
/**
 * ll_bg here has a Fragment receiver, while activity_w_m_i_d_photo declares an Activity one with
 * the same name; the receiver decides which applies.
 */
val Fragment.ll_bg get() = v<LinearLayout>(R.id.ll_bg)
val Fragment.ll_sort get() = v<LinearLayout>(R.id.ll_sort)
val Fragment.tv_sort_time get() = v<TextView>(R.id.tv_sort_time)
val Fragment.tv_sort_type_l get() = v<TextView>(R.id.tv_sort_type_l)
val Fragment.tv_sort_name get() = v<TextView>(R.id.tv_sort_name)
val Fragment.ll_sort_type get() = v<LinearLayout>(R.id.ll_sort_type)
val Fragment.tv_sort_type_png get() = v<TextView>(R.id.tv_sort_type_png)
val Fragment.tv_sort_type_document get() = v<TextView>(R.id.tv_sort_type_document)
val Fragment.tv_sort_type_all get() = v<TextView>(R.id.tv_sort_type_all)
