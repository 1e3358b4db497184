/*
 * Shows the text from a text recognition or a QR scan, stores it as a history record, and offers
 * copy, export, edit and share actions. actionStart writes the type, image URL and text into
 * companion-object fields and then launches the activity; initData reads those fields, sets the
 * title, takes the next id from the "history_id" counter in MMKV and inserts the record. The edit
 * action opens CheckResultActivitySI with request code 200, and onActivityResult writes the
 * returned text into mResult, the record and the stored history. A successful export through
 * TextDCDialogSI sets isDC, and share works only after that.
 */
package com.calbevo.superpower.scan.king.ui.scan

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.baidu.ocr.ui.util.PermissionWarningDialog
import com.blankj.utilcode.util.LogUtils
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.HistoryBeanSI
import com.calbevo.superpower.scan.king.bean.ScanBeanSI
import com.calbevo.superpower.scan.king.dialog.TextDCDialogSI
import com.calbevo.superpower.scan.king.ui.base.BaseActivitySI
import com.calbevo.superpower.scan.king.util.DateUtilSI
import com.calbevo.superpower.scan.king.util.MmkvUtilSI
import com.calbevo.superpower.scan.king.util.RxUtilsSI
import com.calbevo.superpower.scan.king.util.ScanResultUtilsSI
import com.calbevo.superpower.scan.king.util.ShareFileScan
import com.calbevo.superpower.scan.king.util.StatusBarUtilSI
import com.seldemex.luck.ext.showInterstitial
import com.umeng.analytics.MobclickAgent
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File
import java.util.Calendar

class ScanResultActivitySI : BaseActivitySI() {
    override fun setLayoutId(): Int = R.layout.activity_scan_result

    override fun initData() {
        showInterstitial(this)
        findViewById<TextView>(R.id.tv_scan_content).text = mResult
        // For types other than 1 and 2, the title and tv_jd keep their layout defaults. Only type
        // 1 shows tv_jd, which opens the editor.
        when (mType) {
            1 -> {
                findViewById<TextView>(R.id.tv_title).text = "文字识别"
                findViewById<TextView>(R.id.tv_jd).visibility = View.VISIBLE
            }
            2 -> {
                findViewById<TextView>(R.id.tv_title).text = "二维码扫描"
                findViewById<TextView>(R.id.tv_jd).visibility = View.GONE
            }
        }

        // The counter is read, incremented and written back: a stored 5 gives id 6, and 6 is
        // saved. This runs before the type check, so every type uses up an id, even the ones that
        // insert no record.
        id = MmkvUtilSI.getInt("history_id") + 1
        MmkvUtilSI.set("history_id", id)
        // Both branches build the same record; only types 1 and 2 insert one into history.
        when (mType) {
            1 -> {
                historyBean = HistoryBeanSI()
                historyBean?.id = id
                historyBean?.imageUrl = mImageUrl
                historyBean?.isSelected = false
                historyBean?.result = mResult
                historyBean?.time =
                    DateUtilSI.dateToStr(Calendar.getInstance().time, "yyyy/MM/dd HH:mm")

                ScanResultUtilsSI.insertHistory(historyBean!!)
            }

            2 -> {
                historyBean = HistoryBeanSI()
                historyBean?.id = id
                historyBean?.imageUrl = mImageUrl
                historyBean?.isSelected = false
                historyBean?.result = mResult
                historyBean?.time =
                    DateUtilSI.dateToStr(Calendar.getInstance().time, "yyyy/MM/dd HH:mm")

                ScanResultUtilsSI.insertHistory(historyBean!!)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtilSI.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.rl_scan_top))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // The copy action reads the current mResult, so after an edit it copies the edited text.
        RxUtilsSI.doubleClick(findViewById<LinearLayout>(R.id.ll_scan_1), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@ScanResultActivitySI, "yjsmw_copy")
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                // 将文本内容放到系统剪贴板里
                clipboard.setPrimaryClip(ClipData.newPlainText("Label", mResult))
                Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
            }

        })

        // Export first goes through the permission request, and the dialog opens only after
        // permission is granted.
        RxUtilsSI.doubleClick(findViewById<LinearLayout>(R.id.ll_scan_2), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@ScanResultActivitySI, "yjsmw_dc")
                checkAndRequestPermission()
            }

        })

        RxUtilsSI.doubleClick(findViewById<TextView>(R.id.tv_jd), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@ScanResultActivitySI, "yjsmw_jd")
                // This passes the same record instance that was inserted, so an edit made there
                // applies to this screen's record.
                CheckResultActivitySI.actionStart(
                    this@ScanResultActivitySI,
                    REQUEST_CODE_CHANGE_RESULT,
                    historyBean
                )
            }
        })

        RxUtilsSI.doubleClick(findViewById<ImageView>(R.id.iv_share), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                MobclickAgent.onEvent(this@ScanResultActivitySI, "yjsmw_share")
                // Sharing opens filesDir/"<id>-<app name>.txt" for this record's id, for example
                // "6-<app name>.txt" when id is 6, and only after an export has set isDC.
                if (isDC) {
                    ShareFileScan.openFileByApp(
                        this@ScanResultActivitySI,
                        File(
                            filesDir,
                            "$id-" + resources.getString(R.string.app_name) + ".txt"
                        )
                    )
                } else {
                    Toast.makeText(application, "请先导出指定格式，再分享!", Toast.LENGTH_SHORT).show()
                }
            }

        })


    }

    @SuppressLint("CheckResult")
    private fun checkAndRequestPermission() {
        // requestEachCombined emits one combined result, and it counts as granted only when every
        // listed permission is granted.
        RxPermissions(this).requestEachCombined(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.MANAGE_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES
        ).subscribe {
            // When the permissions are granted, the export dialog opens for this
            // record's id and text. Otherwise the permission warning dialog is shown.
            if (it.granted) {
                val txtDC = TextDCDialogSI(this, id, mResult)
                txtDC.setOnSelectButtonListener(object : TextDCDialogSI.OnSelectButtonListener {
                    override fun sure(isSave: Boolean) {
                        if (isSave) {
                            Toast.makeText(application, "导出成功!", Toast.LENGTH_SHORT).show()
                        }
                        // isDC tracks the most recent dialog outcome, so an export later closed
                        // with isSave false turns sharing off again.
                        this@ScanResultActivitySI.isDC = isSave
                    }

                })
                txtDC.show()
            } else {
                val dialog = PermissionWarningDialog(this@ScanResultActivitySI)
                dialog.show()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the edit screen's request code with RESULT_OK gets here, and CheckResultActivitySI
        // sends RESULT_OK only when the text changed.
        if (requestCode == REQUEST_CODE_CHANGE_RESULT && resultCode == Activity.RESULT_OK) {
            data?.apply {
                // mResult is a shared companion-object field, so the copy and export actions later
                // use the edited text.
                mResult = data.getStringExtra("changeResult")
                LogUtils.d("edit result $mResult")
                historyBean?.result = mResult
                findViewById<TextView>(R.id.tv_scan_content).text = historyBean?.result
                // The update is saved under the record's existing id instead of inserting a new
                // record.
                ScanResultUtilsSI.updateHistory(historyBean!!)
            }
        }
    }

    /**
     * Starts false, so sharing is refused until an export succeeds.
     */
    var isDC = false
    private var id = 0
    private var historyBean: HistoryBeanSI? = null
    /**
     * This code is matched in onActivityResult to identify the return from the edit screen.
     */
    private val REQUEST_CODE_CHANGE_RESULT = 200

    companion object {
        /**
         * These companion-object fields are shared by all instances and are filled by actionStart
         * before each launch.
         */
        private var mType: Int = 0
        private var mImageUrl: String? = null

        private var mResult: String? = null

        fun actionStart(
            activity: Activity,
            type: Int,
            imageUrl: String? = null,
            result: String? = null,
            words_result: List<ScanBeanSI.WordsResultBean>? = null,
        ) {
            mType = type
            mImageUrl = imageUrl
            val intent = Intent(activity, ScanResultActivitySI::class.java)
            // Type 1 joins the recognised words, ending each one with a newline: "ab" and "cd"
            // become "ab\ncd\n". It then also finishes the calling activity. With a null or empty
            // list, mResult is not assigned and keeps its earlier value. Type 2 keeps the calling
            // activity open, and any other type starts nothing.
            when (type) {
                1 -> {
                    if (!words_result.isNullOrEmpty()) {
                        var result = ""
                        words_result.forEach {
                            result += "${it.words}\n"
                        }
                        mResult = result
                    }

                    activity.startActivity(intent)
                    activity.finish()
                }

                2 -> {
                    mResult = result
                    activity.startActivity(intent)
                }
            }

        }
    }
}
