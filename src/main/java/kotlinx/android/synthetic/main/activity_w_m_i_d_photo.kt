// Stands in for the code kotlin-android-extensions generated for layout activity_w_m_i_d_photo: the views
// WmIDPhotoActivity uses, found by id.
package kotlinx.android.synthetic.main.activity_w_m_i_d_photo

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.view.CropImageView
import com.calbevo.superpower.scan.king.view.ProportionImageView

/**
 * Each read is a fresh findViewById on the activity. ProportionImageView and CropImageView are the
 * app's own view classes, and the layout must declare those classes for these ids, or the cast
 * fails at the read.
 */
val Activity.iv_mypic get() = findViewById<ProportionImageView>(R.id.iv_mypic)
val Activity.crop_view get() = findViewById<CropImageView>(R.id.crop_view)
val Activity.tv_wid get() = findViewById<TextView>(R.id.tv_wid)
val Activity.tv_hei get() = findViewById<TextView>(R.id.tv_hei)
/**
 * The zjl_la2 row and its four images are separate lookups by id; none is searched within another.
 */
val Activity.zjl_la2 get() = findViewById<LinearLayout>(R.id.zjl_la2)
val Activity.zjl_la2_iv1 get() = findViewById<ImageView>(R.id.zjl_la2_iv1)
val Activity.zjl_la2_iv2 get() = findViewById<ImageView>(R.id.zjl_la2_iv2)
val Activity.zjl_la2_iv3 get() = findViewById<ImageView>(R.id.zjl_la2_iv3)
val Activity.zjl_la2_iv4 get() = findViewById<ImageView>(R.id.zjl_la2_iv4)
val Activity.zjl_la3 get() = findViewById<LinearLayout>(R.id.zjl_la3)
/**
 * iv_my, iv_ll_bg, iv_ll_my and iv_ll_cc are typed as plain View, so callers get only View methods
 * from them unless they cast.
 */
val Activity.iv_my get() = findViewById<View>(R.id.iv_my)
val Activity.zjl_la4 get() = findViewById<LinearLayout>(R.id.zjl_la4)
val Activity.tv_size1 get() = findViewById<TextView>(R.id.tv_size1)
val Activity.tv_size2 get() = findViewById<TextView>(R.id.tv_size2)
/**
 * The RecyclerView shows nothing until the activity attaches an adapter and a layout manager to
 * it.
 */
val Activity.rv_cardsize get() = findViewById<RecyclerView>(R.id.rv_cardsize)
/**
 * ll_bg, ll_my and ll_cc each come with an icon lookup and a label lookup of the same suffix. Each
 * of the three is searched separately on every read.
 */
val Activity.ll_bg get() = findViewById<LinearLayout>(R.id.ll_bg)
val Activity.iv_ll_bg get() = findViewById<View>(R.id.iv_ll_bg)
val Activity.tv_ll_bg get() = findViewById<TextView>(R.id.tv_ll_bg)
val Activity.ll_my get() = findViewById<LinearLayout>(R.id.ll_my)
val Activity.iv_ll_my get() = findViewById<View>(R.id.iv_ll_my)
val Activity.tv_ll_my get() = findViewById<TextView>(R.id.tv_ll_my)
val Activity.ll_cc get() = findViewById<LinearLayout>(R.id.ll_cc)
val Activity.iv_ll_cc get() = findViewById<View>(R.id.iv_ll_cc)
val Activity.tv_ll_cc get() = findViewById<TextView>(R.id.tv_ll_cc)
val Activity.tv_recognition get() = findViewById<TextView>(R.id.tv_recognition)
