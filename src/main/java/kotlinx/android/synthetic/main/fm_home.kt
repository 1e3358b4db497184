// Stands in for the code kotlin-android-extensions generated for layout fm_home: the views
// HomeFragmentSI uses, found by id in the fragment's view.
package kotlinx.android.synthetic.main.fm_home

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bdd.mybddui.ui.view.MaxHeightFrameLayout
import com.calbevo.superpower.scan.king.R

/**
 * This looks up a view in the fragment's root view. view!! throws NullPointerException if a
 * property is read before onCreateView has given a view or after onDestroyView has cleared it, so
 * use these only between those callbacks.
 */
private fun <T : View> Fragment.v(id: Int): T = view!!.findViewById(id)

/**
 * Every property repeats the search on each read, so code that touches one many times in a row can
 * hold it in a local.
 */
val Fragment.ll_home_top get() = v<LinearLayout>(R.id.ll_home_top)
/**
 * ns is also defined for Activity in the act_document_prev package; the receiver type and the
 * import decide which one a caller gets.
 */
val Fragment.ns get() = v<NestedScrollView>(R.id.ns)
val Fragment.piv_top get() = v<TextView>(R.id.piv_top)
/**
 * piv_top, iv_scan and iv_nodata are read as TextView. The type argument of v decides the cast,
 * and a mismatch with the layout throws ClassCastException at use.
 */
val Fragment.iv_scan get() = v<TextView>(R.id.iv_scan)
val Fragment.ll_smwj get() = v<LinearLayout>(R.id.ll_smwj)
val Fragment.ll_zjz get() = v<LinearLayout>(R.id.ll_zjz)
val Fragment.ll_wztq get() = v<LinearLayout>(R.id.ll_wztq)
val Fragment.ll_sjcc get() = v<LinearLayout>(R.id.ll_sjcc)
val Fragment.ll_cspz get() = v<LinearLayout>(R.id.ll_cspz)
val Fragment.ll_kspg get() = v<LinearLayout>(R.id.ll_kspg)
val Fragment.ll_tpys get() = v<LinearLayout>(R.id.ll_tpys)
val Fragment.ll_zjsb get() = v<LinearLayout>(R.id.ll_zjsb)
val Fragment.ll_pdf_z_tp get() = v<LinearLayout>(R.id.ll_pdf_z_tp)
val Fragment.ll_pdf_cf get() = v<LinearLayout>(R.id.ll_pdf_cf)
val Fragment.ll_tp_z_pdf get() = v<LinearLayout>(R.id.ll_tp_z_pdf)
val Fragment.ll_more get() = v<LinearLayout>(R.id.ll_more)
val Fragment.tools1 get() = v<LinearLayout>(R.id.tools1)
val Fragment.tools2 get() = v<LinearLayout>(R.id.tools2)
val Fragment.tools3 get() = v<LinearLayout>(R.id.tools3)
val Fragment.tools4 get() = v<LinearLayout>(R.id.tools4)
/**
 * Both containers are cast to the library's MaxHeightFrameLayout, so the layout must declare that
 * class for both ids.
 */
val Fragment.fl_a_container get() = v<MaxHeightFrameLayout>(R.id.fl_a_container)
val Fragment.tv_zjwd get() = v<TextView>(R.id.tv_zjwd)
/**
 * rv_document is declared with the same Fragment receiver in the fragment_document_choose package.
 * A file that star-imports both packages gets an ambiguous reference when it uses the name, so
 * import only the one it needs.
 */
val Fragment.rv_document get() = v<RecyclerView>(R.id.rv_document)
val Fragment.iv_nodata get() = v<TextView>(R.id.iv_nodata)
val Fragment.fl_a_container2 get() = v<MaxHeightFrameLayout>(R.id.fl_a_container2)
