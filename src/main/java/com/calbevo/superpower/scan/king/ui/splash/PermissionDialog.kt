/*
 * Shows a full-screen dimmed dialog that explains a permission request. Code "0" selects the
 * device-permission text and "1" the storage text. Overridden show and dismiss keep one flag per
 * code, so once an instance is dismissed, later show calls on it do nothing. The text is filled in
 * after super.show, because the views exist only once onCreate has run during the first show. Back
 * finishes the owner activity instead of closing the dialog.
 */
package com.calbevo.superpower.scan.king.ui.splash

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import com.calbevo.superpower.scan.king.R

class PermissionDialog(context: Context, code: String?) : Dialog(context) {

    /**
     * Fixed by the constructor. Any value other than "0" or "1" means show() never displays the
     * dialog.
     */
    private var code: String? = "0"

    init {
        this.code = code
    }

    /**
     * Because code never changes after construction, each instance only ever uses one of these two
     * flags.
     */
    private var isDismiss = false
    private var isDismiss1 = false

    private fun initView() {
        // Only the two known codes replace the layout's text; any other code leaves the layout
        // text as it is.
        when (code) {
            "0" -> {
                findViewById<TextView>(R.id.tv_permission_name).text = "设备权限"
                findViewById<TextView>(R.id.tv_permission_content).text = "用于识别设备，进行设备安全保障等功能"
            }
            "1" -> {
                findViewById<TextView>(R.id.tv_permission_name).text = "存储权限"
                findViewById<TextView>(R.id.tv_permission_content).text = "用于缓存图片，存储相关必要信息"
            }
        }
    }

    override fun dismiss() {
        Log.e("Permissdialog", "dismiss:${System.currentTimeMillis()}" + " code = $code")
        when (code) {
            "0" -> {
                isDismiss = true
            }
            "1" -> {
                isDismiss1 = true
            }
        }
        super.dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission)
        // A half-transparent black backdrop, together with MATCH_PARENT on both axes, dims the
        // whole screen behind the content.
        window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")));
        window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        );
    }

    /**
     * Consumes every key by returning true. Back finishes the owner activity, if one is set,
     * rather than closing the dialog.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ownerActivity?.finish()
        }
        return true
    }

    /**
     * Example with code "1": the first show displays the dialog and fills in the text. After
     * dismiss sets isDismiss1, any further show returns without displaying it.
     */
    override fun show() {
        Log.e("Permissdialog", "show:${System.currentTimeMillis()}" + " code = $code")
        when (code) {
            "0" -> {
                if (!isDismiss) {
                    super.show()
                    // initView must come after super.show, because setContentView in onCreate runs
                    // only during the first show; before that, findViewById finds no views.
                    initView()
                }

            }
            "1" -> {
                if (!isDismiss1) {
                    super.show()
                    initView()
                }
            }
        }
    }
}
