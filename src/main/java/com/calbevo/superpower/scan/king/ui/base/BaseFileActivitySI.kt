/*
 * Base activity for file screens: it wires a shared title bar (back, rename, type icon) and bottom
 * bar (download, share), runs a storage-permission flow, and offers copy, read and write helpers
 * on IO coroutines in lifecycleScope. The top-level notifyAlbumRefresh has the media scanner scan
 * a path, then broadcasts the resulting uri. A download click runs the caller's callback, then
 * checkStoragePermission. On Android R and above without all-files access, a tip dialog sends the
 * user to settings and onResume re-checks; otherwise runtime permissions are requested and a grant
 * reaches downloadFile. Title back and system back both pass through checkSaveFile unless
 * isForcefulRetreat is set.
 */
package com.calbevo.superpower.scan.king.ui.base

import com.calbevo.superpower.scan.king.ext.loadInter2
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.app.MyApplicationSI
import com.calbevo.superpower.scan.king.dialog.FileRenameDialog
import com.calbevo.superpower.scan.king.dialog.FileSaveBackDialog
import com.calbevo.superpower.scan.king.dialog.PermissionsExplainDialog
import com.calbevo.superpower.scan.king.dialog.PermissionsTipDialog
import com.calbevo.superpower.scan.king.ui.alltool.FileTypeIndex
import com.calbevo.superpower.scan.king.ui.alltool.getFileType
import com.calbevo.superpower.scan.king.ui.camera.ScreenUtil
import com.calbevo.superpower.scan.king.util.ShareFileScan
import com.calbevo.superpower.scan.king.util.StatusBarUtilSI
import com.calbevo.superpower.scan.king.util.getOutputDirectory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import common.util.ui.toast.ToastUtil
import vendor.permission.core.PermissionHelper as PermissionRequest

// 扫面文件到相册
fun Context.notifyAlbumRefresh(savedFile: String?) {
    // The scanner's completion callback receives the uri it produced for the path, and that uri is
    // rebroadcast with ACTION_MEDIA_SCANNER_SCAN_FILE.
    MediaScannerConnection.scanFile(this, arrayOf(savedFile), arrayOf("*/*")) { _, uri ->
        Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).apply {
            data = uri
        }.also {
            sendBroadcast(it)
        }
    }
}

// 也以 notifyAlbumRefresh(context, path) 的形式调用
@JvmName("notifyAlbumRefreshFor")
fun notifyAlbumRefresh(context: Context, savedFile: String?) = context.notifyAlbumRefresh(savedFile)

/**
 * Most helpers look up fixed view ids and assume the layout contains them; only initView checks
 * whether ll_title_top is absent.
 */
abstract class BaseFileActivitySI : BaseActivitySI() {

    // When true, both title back and onBackPressed skip the unsaved-file prompt.
    var isForcefulRetreat: Boolean = false
    private var warningDialog: PermissionsTipDialog? = null
    // Set just before the all-files settings page opens, and consumed once in onResume so the
    // permission check reruns when the user returns.
    private var toManagerPermissionPage: Boolean = false
    // Subclasses choose the keys; a value is a saved file path, and null means nothing is saved
    // yet. checkSaveFile reads only the values.
    var savePaths = hashMapOf<Int, String?>()
    // Lazy, so one explain dialog exists per activity. It stays up while runtime permissions are
    // pending and is dismissed on a grant or when the warning dialog is cancelled.
    val perExplainDialog by lazy {
        PermissionsExplainDialog(this)
    }


    fun seTitleEditShow(isShow: Boolean) {
        findViewById<ImageView>(R.id.iv_title_edit).isVisible = isShow
    }

    // Any type outside the listed indices leaves the current icon unchanged.
    fun setTitleFileIcon(type: Int) {
        when (type) {
            FileTypeIndex.pdf -> findViewById<ImageView>(R.id.iv_title_title)
                .setBackgroundResource(R.mipmap.ic_title_pdf)
            FileTypeIndex.excel -> findViewById<ImageView>(R.id.iv_title_title)
                .setBackgroundResource(R.mipmap.ic_title_excel)
            FileTypeIndex.ppt -> findViewById<ImageView>(R.id.iv_title_title)
                .setBackgroundResource(R.mipmap.ic_title_ppt)
            FileTypeIndex.word -> findViewById<ImageView>(R.id.iv_title_title)
                .setBackgroundResource(R.mipmap.ic_title_word)
            FileTypeIndex.txt -> findViewById<ImageView>(R.id.iv_title_title)
                .setBackgroundResource(R.mipmap.ic_title_txt)
            FileTypeIndex.png -> findViewById<ImageView>(R.id.iv_title_title)
                .setBackgroundResource(R.mipmap.ic_title_png)
            FileTypeIndex.pngs -> findViewById<ImageView>(R.id.iv_title_title)
                .setBackgroundResource(R.mipmap.ic_title_pngs)
            else -> {}
        }
    }

    fun setTitleFileIcon(type: String) = setTitleFileIcon(type.getFileType())

    fun setTitleText(s: String) {
        findViewById<TextView>(R.id.tv_title_title).text = s
    }

    fun setTitleText(@StringRes s: Int) {
        findViewById<TextView>(R.id.tv_title_title).setText(s)
    }

    fun setTitleTextColor(@ColorInt color: Int) {
        findViewById<TextView>(R.id.tv_title_title).setTextColor(color)
    }

    fun setTitleBackColor(@ColorInt color: Int) {
        findViewById<ImageView>(R.id.iv_title_back).imageTintList = ColorStateList.valueOf(color)
    }

    // By default the edit icon is the trigger, and the old name is read from the title text at
    // click time, so earlier renames are picked up.
    fun seTitleEdit(
        view: View = findViewById<ImageView>(R.id.iv_title_edit),
        oldName: () -> String = { findViewById<TextView>(R.id.tv_title_title).text.toString() },
        type: FileShareType = FileShareType.FILE,
        call: (String) -> Boolean
    ) {
        view.setOnClickListener {
            // For example, "scan.1.pdf" splits into name "scan.1" and extension "pdf", while
            // "notes" gives name "notes" and an empty extension.
            val name = oldName().substringBeforeLast(".")
            val exName =  oldName().substringAfterLast('.', "")
            FileRenameDialog(context = this, call = { newName: String ->
                // Keep the original extension when renaming
                if (newName != name) {
                    val newFullName = if (exName.isEmpty()) newName else "$newName.$exName"
                    // The title only changes when the caller's callback reports that the rename
                    // succeeded.
                    if (call(newFullName)) {
                        setTitleText(newFullName)
                    }
                }
                true
            }).apply {
                show()
                setNewName(name)
            }

        }
    }

    // The default action finishes the activity.
    fun setTitleBack(call: () -> Unit = { finish() }) {
        findViewById<ImageView>(R.id.iv_title_back).setOnClickListener {
            if (isForcefulRetreat) {
                call()
            } else {
                checkSaveFile { call() }
            }
        }
    }

    fun setBottomFileCommShow(isShow: Boolean) {
        findViewById<LinearLayout>(R.id.ll_bottom).isVisible = isShow
    }

    // Asks before leaving when none of the saved paths exists on disk
    private fun checkSaveFile(call: () -> Unit) {
        // For example, with savePaths {1: null, 2: "/a.pdf"} and /a.pdf missing, saves is empty,
        // so the exit prompt is shown.
        val saves =
            savePaths.filter { it.value != null }
                .map {
                    it.value as String
                }
                .map {
                    File(it)
                }
                .filter {
                    it.exists()
                }
        // A single existing saved file is enough to leave without asking.
        if (saves.isEmpty()) {
            FileSaveBackDialog(this, call).apply {
                show()
                setTitleText("退出")
                setSubTitleText("文件还未保存，是否退出？")
            }
        } else {
            call()
        }
    }

    override fun onBackPressed() {
        if (!isForcefulRetreat) {
            checkSaveFile {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    // call runs before the permission check. The actual work happens only later, in downloadFile,
    // after permission is granted.
    fun setBottomFileDownload(
        view: View = findViewById<FrameLayout>(R.id.iv_download),
        call: () -> Unit
    ) {
        view.setOnClickListener {
            call()
            checkStoragePermission()
        }
    }

    // Two routes: all-files access through the settings page on R and above, or the runtime
    // read/write request on older versions or when access is already held.
    private fun checkStoragePermission(beforeManagerPage: () -> Unit, granted: () -> Unit, fail: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            val dialog = PermissionsTipDialog(this)
            dialog.setOnSelectButtonListener(object : PermissionsTipDialog.OnSelectQuitListener {
                override fun sure() {
                    beforeManagerPage()
                    dialog.dismiss()
                    // toFileManagerPage carries @RequiresApi(R), so the version check is repeated
                    // at its call site.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        toFileManagerPage()
                    }
                }
            })
            dialog.create()
            dialog.show()
            dialog.setTipText(R.string.all_files_permission_tip)
        } else {
            // Both branches send the runtime request; only the branch without a grant shows the
            // explain dialog alongside it.
            if (hasPermissions(
                    this,
                    arrayOf(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
                )
            ) {
                checkStoragePermission(this, granted, fail)
            } else {
                perExplainDialog.show()
                perExplainDialog.setExplain(R.string.storage_permission_explain)
                checkStoragePermission(this, granted, fail)
            }
        }
    }

    fun checkStoragePermission() {
        checkStoragePermission(
            { toManagerPermissionPage = true },
            { storagePermission() },
            { showWaringDialog(799) }
        )
    }

    // Hook run after a grant; subclasses may override it to do more than downloadFile.
    open fun storagePermission() {
        downloadFile()
    }

    // Empty by default; subclasses put the save or export work here.
    open fun downloadFile() {

    }

    @SuppressLint("CheckResult")
    private fun checkStoragePermission(activity: AppCompatActivity, granted: () -> Unit, fail: () -> Unit) {
        val permissionRequest = PermissionRequest(activity)
        permissionRequest.request(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
            .subscribe { p ->
                if (p.granted) {
                    perExplainDialog.dismiss()
                    granted()
                } else if (p.denied) {
                    fail()
                } else {
                    fail()
                }
            }
    }


    // On click: run call, count the non-null paths, and show a toast and stop at zero. Otherwise
    // show progress, and after loadInter2 open one file with a mime type chosen by type, or
    // several files as a list.
    fun setBottomFileShare(
        view: View = findViewById<LinearLayout>(R.id.ll_bottom),
        type: FileShareType = FileShareType.IMAGE,
        files: () -> List<String?>,
        call: () -> Unit
    ) {
        view.setOnClickListener {
            call()
            val fileCount = files().filterNotNull().size
            if (fileCount == 0) {
                ToastUtil.show(if (type == FileShareType.IMAGE) "请先保存图片" else "请先保存文件")
                return@setOnClickListener
            }
            showProgressDialog(com.meishu.sdk.R.string.loading)
            loadInter2(this) {
                dismissProgressDialog()
                // fileCount was taken before loadInter2, so its value picks the single- or
                // multi-file branch; files() is evaluated again for the actual paths.
                if (fileCount == 1) {
                    val file = File(files()[0]!!)
                    ShareFileScan.openFileByApp(
                        this,
                        file,
                        if (type == FileShareType.IMAGE) "image/*" else "*/*"
                    )
                }
                if (fileCount > 1) {
                    ShareFileScan.openFileByApp(this, files().filterNotNull().map { File(it) })
                }
            }
        }
    }

    // Same flow as the click version, but it runs immediately instead of installing a listener.
    fun setBottomFileShare(
        type: FileShareType = FileShareType.IMAGE,
        files: () -> List<String?>,
        call: () -> Unit
    ) {
        call()
        val fileCount = files().filterNotNull().size
        if (fileCount == 0) {
            ToastUtil.show(
                if (type == FileShareType.IMAGE) "请先保存图片" else "请先保存文件"
            )
            return
        }
        showProgressDialog(com.meishu.sdk.R.string.loading)
        loadInter2(this) {
            dismissProgressDialog()
            if (fileCount == 1) {
                val file = File(files()[0]!!)
                ShareFileScan.openFileByApp(
                    this,
                    file,
                    if (type == FileShareType.IMAGE) "image/*" else "*/*"
                )
            }
            if (fileCount > 1) {
                ShareFileScan.openFileByApp(this, files().filterNotNull().map { File(it) })
            }
        }
    }

    // Wraps the one path in a list, so a null path counts as zero files and triggers the toast.
    fun setBottomSingleFileShare(
        view: View = findViewById<LinearLayout>(R.id.ll_bottom),
        type: FileShareType = FileShareType.IMAGE,
        file: () -> String?,
        call: () -> Unit
    ) = setBottomFileShare(view, type, { listOf(file()) }, call)

    fun setBottomSingleFileShare(type: FileShareType = FileShareType.IMAGE, file: () -> String?, call: () -> Unit) =
        setBottomFileShare(type, { listOf(file()) }, call)


    // Tries the app-specific all-files page first; if starting it throws, it falls back to the
    // general all-files list.
    @RequiresApi(Build.VERSION_CODES.R)
    fun toFileManagerPage() {
        var intent: Intent
        try {
            intent = Intent(
                Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + packageName)
            )
            startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
            startActivity(intent)
        }
    }

    // Returns false at the first permission that is not granted; an empty array returns true.
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        for (p in permissions) {
            val result = ContextCompat.checkSelfPermission(context, p)
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }


    // oldname is resolved inside the application's cache directory.
    fun copyFile(oldname: String, newName: String? = null, call: suspend (newPath: String, fileName: String) -> Unit = { _, _ -> }) {
        val oldPath = File(MyApplicationSI.CONTEXT.cacheDir, oldname).absolutePath
        copyPathFile(oldPath, newName, call)
    }

    fun copyPathFile(oldPath: String, newName: String? = null, call: suspend (newPath: String, fileName: String) -> Unit = { _, _ -> }) {

        // The existence check runs on the calling thread; the copy itself runs on the IO
        // dispatcher.
        if (!File(oldPath).exists()){
            ToastUtil.show("文件保存异常，文件不存在")
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {
            val fileTarget = Pair(File(getOutputDirectory()).isDirectory, newName)

            // first reports whether the output folder is there, and second is the name to save under
            // (copyPathFile picks one from the time when it is null).
            if (fileTarget.first) {
                // Fully qualified so the top-level function is called; the unqualified name would
                // resolve to this member.
                com.calbevo.superpower.scan.king.ui.base.copyPathFile(oldPath, fileTarget.second, call)
            }else{
                ToastUtil.show("文件保存异常，保存路径获取失败")
                return@launch
            }
        }
    }


    // Copies to an explicit destination path instead of the output directory, with the same
    // existence check and IO launch.
    fun copyPathFileTo(oldPath: String, newPath: String, call: suspend (newPath: String, fileName: String) -> Unit = { _, _ -> }) {
        if (!File(oldPath).exists()){
            ToastUtil.show("文件保存异常，文件不存在")
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            // Fully qualified to reach the top-level function rather than this member.
            com.calbevo.superpower.scan.king.ui.base.copyPathFileTo(oldPath, newPath, call)
        }
    }

    // The file's bytes as Base64 (once, or twice for ...Two), handed to call on the main thread.
    fun readFileByBytesOne(filePath: String, call: (String) -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            com.calbevo.superpower.scan.king.ui.base.readFileByBytesOne(filePath, call)
        }
    }

    fun readFileByBytesTwo(filePath: String, call: (String) -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            com.calbevo.superpower.scan.king.ui.base.readFileByBytesTwo(filePath, call)
        }
    }

    // Overload for bytes already in memory instead of a path.
    fun readFileByBytesTwo(filePath: ByteArray, call: (String) -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            com.calbevo.superpower.scan.king.ui.base.readFileByBytesTwo(filePath, call)
        }
    }

    // readText decodes as UTF-8, and call runs on the IO dispatcher, so UI work inside it must
    // switch threads itself.
    fun readToFile(filePath: String, call: suspend (String) -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            call(File(filePath).readText())
        }
    }

    // call runs on the IO dispatcher, only after writeText has replaced the file's contents.
    fun writeToFile(filePath: String, content: String, call: suspend () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) {
            File(filePath).writeText(content)
            call()
        }
    }

    override fun initData() {

    }

    // Not every layout includes the title bar, hence the null check before applying the status-bar
    // margin.
    override fun initView(savedInstanceState: Bundle?) {
        if (findViewById<ConstraintLayout>(R.id.ll_title_top) != null) {
            StatusBarUtilSI.setMargin(this, findViewById<ConstraintLayout>(R.id.ll_title_top))
        }
    }


    // A positive dp is converted to pixels; zero or a negative value clears the elevation.
    fun setBottomFileCommEle(dp: Float){
        if (dp > 0) {
            findViewById<LinearLayout>(R.id.ll_bottom).elevation = ScreenUtil.dip2pix(this,dp).toFloat()
        }else{
            findViewById<LinearLayout>(R.id.ll_bottom).elevation = 0F
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only 799 is handled, which comes back from the app settings page opened by
        // showWaringDialog. The full check reruns whatever the resultCode.
        if (requestCode == 799) {
            checkStoragePermission()
        }
    }

    // One dialog is reused across calls, but its listeners are replaced each time. requestCode is
    // passed on to startActivityForResult.
    fun showWaringDialog(requestCode: Int) {
        if (warningDialog == null) {
            warningDialog = PermissionsTipDialog(this)
        }
        warningDialog!!.setOnSelectButtonListener(object : PermissionsTipDialog.OnSelectQuitListener {
            override fun sure() {
                warningDialog!!.dismiss()
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivityForResult(intent, requestCode)
            }

        })
        // Cancelling the warning also closes the explain dialog left open by the runtime request.
        warningDialog!!.setOnCancelListener {
            perExplainDialog.dismiss()
        }
        warningDialog!!.show()
    }

    override fun onResume() {
        super.onResume()
        if (toManagerPermissionPage) {
            toManagerPermissionPage = false
            checkStoragePermission()
        }
    }

    // Member extension for dp-to-pixel conversion, usable only inside this activity or its
    // subclasses.
    fun Int.dp(): Int {
        return ScreenUtil.dip2pix(this@BaseFileActivitySI,this)
    }
}
