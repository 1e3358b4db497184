/*
 * Base activity that runs a storage-permission flow before a subclass's file action, which is
 * reached through storagePermission. On API 30 and above, if the app lacks all-files access, a tip
 * dialog sends the user to the system settings page for it. A flag set before leaving makes
 * onResume run the check again on return. Otherwise the read/write runtime permissions go through
 * an optional tip dialog and then PermissionHelper. A grant calls storagePermission, whose default
 * calls downloadFile. A refusal opens a dialog leading to app-details settings with request code
 * 799, and onActivityResult restarts the whole check when that returns.
 */
package com.calbevo.libshare.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.calbevo.libshare.R
import com.calbevo.libshare.ui.dialog.PermissionsTipDialog
import com.solrato.base.jpbase.BaseActivity

import com.gyf.immersionbar.ImmersionBar
import vendor.permission.core.PermissionHelper
import common.utils.base.helper.DensityUtil as UnitUtil

abstract class BaseFileActivitySI : BaseActivity() {

    /**
     * Hook that the default storagePermission calls once access is granted; it is empty here, so
     * each subclass supplies the real work.
     */
    open fun downloadFile() {
    }
    /**
     * Created lazily on the first refusal and reused by later calls to showWaringDialog.
     */
    private var warningDialog: PermissionsTipDialog? = null

    /**
     * Set just before the all-files-access settings page opens and cleared in onResume, so the
     * check re-runs once per return from that page.
     */
    private var toManagerPermissionPage: Boolean = false

    @RequiresApi(Build.VERSION_CODES.R)
    internal fun toFileManagerPage() {
        // The per-package intent opens this app's toggle directly; if startActivity throws, the
        // catch falls back to the general all-files-access settings screen.
        try {
            val intent =
                Intent(
                    Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:$packageName")
                )
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
            startActivity(intent)
        }
    }

    /**
     * Public entry point that supplies the three outcomes: flag the settings trip, proceed on
     * grant, or show the settings dialog with request code 799 on refusal.
     */
    fun checkStoragePermission() {
        checkStoragePermission(
            { toManagerPermissionPage = true },
            { storagePermission() },
            { showWaringDialog(799) }
        )
    }

    /**
     * Converts dp to pixels against this activity; ShareActivity uses it for the icon's corner
     * radius.
     */
    fun Int.dp(): Int {
        return UnitUtil.dpToPx(this@BaseFileActivitySI, this)
    }

    open fun storagePermission() {
        downloadFile()
    }

    /**
     * Returns true only if every listed permission is granted; an empty array returns true because
     * all() holds vacuously.
     */
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        return permissions.all {
            ContextCompat.checkSelfPermission(
                context,
                it
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 检查 文件获取权限
     */
    private fun checkStoragePermission(
        beforeManagerPage: () -> Unit,
        granted: () -> Unit,
        fail: () -> Unit
    ) {
        // On API 30 and above, the legacy read/write permissions are not enough for broad file
        // access, so isExternalStorageManager is checked first; older devices, or ones that
        // already have it, take the runtime-permission branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()
        ) {
            PermissionsTipDialog(this)
                .apply {
                    setOnSelectButtonListener(object : PermissionsTipDialog.OnSelectQuitListener {

                        override fun sure() {
                            dismiss()
                            // The flag must be set before the settings page opens so that the
                            // onResume after returning re-enters this check.
                            beforeManagerPage()
                            toFileManagerPage()
                        }

                    })
                    create()
                    show()
                    setTipText(R.string.zfile_11_content)
                }
        } else {
            //保存文件夹文件授权
            if (hasPermissions(
                    this,
                    arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                )
            ) {
                //已获取读写文件权限
                checkStoragePermission(this, granted, fail)
            } else {
                PermissionsTipDialog(this)
                    .apply {
                        setOnSelectButtonListener(object : PermissionsTipDialog.OnSelectQuitListener {

                            override fun sure() {
                                // The tip dialog acts as a rationale: only its confirm button
                                // starts the runtime request.
                                checkStoragePermission(this@BaseFileActivitySI, granted, fail)
                            }

                        })
                        create()
                        show()
                        setTipText(R.string.tip_stroge)
                        setSettingText(R.string.tip_agree)
                    }
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.color_ffffff).init()
    }

    @SuppressLint("CheckResult")
    private fun checkStoragePermission(
        activity: AppCompatActivity,
        granted: () -> Unit,
        fail: () -> Unit
    ) {
        val helper = PermissionHelper(activity)
        helper.request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe {
            // Only a granted result proceeds; both the rationale case and any other denial call
            // fail, which leads to the app-details dialog.
            if (it.granted) {
                granted()
            } else if (it.shouldShowRationale) {
                fail()
            } else {
                fail()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initActivity(savedInstanceState)
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 799 matches the request code passed to showWaringDialog; on return the full check runs
        // again whatever the resultCode, so a grant made in settings continues the pending action.
        when (requestCode) {
            799 -> {
                checkStoragePermission()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before re-checking, so a later unrelated resume does not repeat the
        // flow.
        if (toManagerPermissionPage) {
            toManagerPermissionPage = false
            checkStoragePermission()//检查文件获取权限
        }
    }

    fun showWaringDialog(requestCode: Int) {
        if (warningDialog == null) {
            warningDialog = PermissionsTipDialog(this)
        }
        // The listener is replaced on every call so it captures the current requestCode even
        // though the dialog instance is reused.
        warningDialog!!.setOnSelectButtonListener(object : PermissionsTipDialog.OnSelectQuitListener {
            override fun sure() {
                warningDialog!!.dismiss()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", packageName, null)
                // Opens this app's details page; the result comes back through onActivityResult
                // with the given requestCode.
                startActivityForResult(intent, requestCode)
            }

        })
        warningDialog!!.show()
    }
}
