// Stands in for the code kotlin-android-extensions generated for layout activity_main: the views
// MainActivity uses, found by id.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calbevo.superpower.scan.king.R

/**
 * Each property runs findViewById on every read, so the activity must have set the activity_main
 * layout as its content first. Otherwise, or if the layout lacks the id, the read finds no view.
 */
val Activity.ll_one get() = findViewById<LinearLayout>(R.id.ll_one)
val Activity.ll_two get() = findViewById<LinearLayout>(R.id.ll_two)
val Activity.ll_three get() = findViewById<LinearLayout>(R.id.ll_three)
val Activity.ll_four get() = findViewById<LinearLayout>(R.id.ll_four)
val Activity.iv_one get() = findViewById<ImageView>(R.id.iv_one)
val Activity.iv_two get() = findViewById<ImageView>(R.id.iv_two)
val Activity.iv_three get() = findViewById<ImageView>(R.id.iv_three)
val Activity.iv_four get() = findViewById<ImageView>(R.id.iv_four)
val Activity.tv_one get() = findViewById<TextView>(R.id.tv_one)
val Activity.tv_two get() = findViewById<TextView>(R.id.tv_two)
val Activity.tv_three get() = findViewById<TextView>(R.id.tv_three)
val Activity.tv_four get() = findViewById<TextView>(R.id.tv_four)
/**
 * iv_scan is read as an ImageView here, while fm_home reads the same id name as a TextView. Each
 * cast must match the class in its own layout, or the read throws ClassCastException.
 */
val Activity.iv_scan get() = findViewById<ImageView>(R.id.iv_scan)
