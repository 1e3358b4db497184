/*
 * Takes a four-digit password for one PDF and, when the view model reports success, either opens
 * the encryption result screen or stores the decrypted copy. initView reads the file path and mode
 * from the intent. Its button click shows a progress dialog, runs loadAdvertisement2, reads the
 * file bytes and sends them with the password to mViewModel.pdfprocess. startObserve listens on
 * data_error: every value closes the dialog, and only 1000 goes on. The fields data, index and
 * isencrypt are set in initView and read later by the observer.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import com.calbevo.superpower.scan.king.ext.loadAdvertisement2
import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.bean.MessageWrapSI
import com.calbevo.superpower.scan.king.bean.PdfProcessRequestSI
import com.calbevo.superpower.scan.king.bean.YWallMsg
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.ui.MainActivity
import com.calbevo.superpower.scan.king.ui.base.BaseFileVMActivitySI
import com.calbevo.superpower.scan.king.ui.base.notifyAlbumRefresh
import com.calbevo.superpower.scan.king.util.RxUtilsSI
import com.calbevo.superpower.scan.king.vm.MainViewModelSI
import core.app.util.activity.ActivityUtil
import common.util.ui.toast.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.internals.AnkoInternals
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PdfprocessActivity : BaseFileVMActivitySI<MainViewModelSI>() {

    /**
     * True only when index equals FileIndex.pdfencryption; it stays false for decryption and for
     * any other index.
     */
    var isencrypt = false
    lateinit var data: String
    /**
     * Stays -1 when the intent has no "index" extra; it is also saved as file_index in the
     * decrypted FileBean.
     */
    var index = -1

    override fun setLayoutId(): Int {
        return R.layout.encrypt_pdf_activity
    }

    override fun initVM(): MainViewModelSI {
        return getViewModel(clazz = MainViewModelSI::class)
    }

    override fun initData() {
        super.initData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setTitleText("请输入密码")
        // The "data" extra is the source PDF path; if it is missing, the !! throws here.
        data = intent.getStringExtra("data")!!
        index = intent.getIntExtra("index", -1)
        if (index == FileIndex.pdfencryption) {
            isencrypt = true
        } else if (index == FileIndex.pdfdecryption) {
            isencrypt = false
        }
        isForcefulRetreat = isencrypt
        setTitleBack()
        // The same flag picks the icon, tip and button texts, so an unknown index shows the
        // decryption texts.
        findViewById<ImageView>(R.id.iv_tip).setBackgroundResource(if (isencrypt) R.mipmap.pdf_encrypt else R.mipmap.pdf_decrypt)
        findViewById<TextView>(R.id.tv_tip).setText(if (isencrypt) "PDF文件加密" else "PDF文件解密")
        findViewById<TextView>(R.id.tv_tip2).setText(if (isencrypt) "tips：加密后需要输入密码才能打开PDF" else "tips：解密后无需输入密码即可打开PDF")
        findViewById<TextView>(R.id.tv_process).setText(if (isencrypt) "加密PDF" else "解密PDF")
        RxUtilsSI.doubleClick(findViewById<TextView>(R.id.tv_process), object : RxUtilsSI.OnEvent {
            override fun onEventClick() {
                val pwd = findViewById<EditText>(R.id.et_pwd).text.toString()
                // The password is sent as typed; it is accepted only as four digits, e.g. "0123".
                if (pwd.length == 4 && TextUtils.isDigitsOnly(pwd)) {
                    showProgressDialog(R.string.loading, false, mViewModel.call)
                    loadAdvertisement2(this@PdfprocessActivity, {
                        // The request is built only inside the callbacks of loadAdvertisement2 and
                        // readFileByBytesTwo, so pdfprocess runs only if both callbacks fire.
                        readFileByBytesTwo(data, {
                            mViewModel.pdfprocess(PdfProcessRequestSI(it, pwd), isencrypt)
                        })
                    })
                } else {
                    ToastUtil.show("请输入4位数字密码")
                }
            }
        })
    }

    override fun startObserve() {
        mViewModel.data_error.observe(this, Observer {
            dismissProgressDialog()
            // Only 1000 is handled; any other value just closes the dialog.
            if (it == 1000) {
                if (isencrypt) {
                    // For encryption, only the original path is passed on, and nothing is written
                    // to the database here.
                    AnkoInternals.internalStartActivity(
                        this, PdfEncryptResultActivity::class.java
                        , arrayOf(Pair("data", data))
                    )
                } else {
                    //解密
                    val savePath = File(cacheDir, FileContans.pdfdecryption).absolutePath
                    // The file is copied into the pdfdecryption folder under cacheDir, and the
                    // callback gets the new path.
                    copyPathFileTo(savePath, data, { path: String, _: String ->
                        val tempfile = File(path)
                        val fileBean = FileBean(
                            type = getFileType(tempfile.extension),
                            path = path,
                            name = tempfile.nameWithoutExtension,
                            size = tempfile.length(),
                            file_index = index,
                            time = tempfile.lastModified()
                        )
                        val fileDao = AppDatabase.getInstance().File2Dao()
                        // The row for the original path is removed before the new row is added.
                        // The original file is deleted only when its path differs from the copy,
                        // so a copy written to the same path is kept.
                        fileDao.deleteFileByPath(data)
                        if (data != path && File(data).exists()) {
                            File(data).delete()
                        }
                        AppDatabase.getInstance().File2Dao().insertFile(fileBean)
                        // Database and file work stay in the callback's context; the toast, the
                        // events and the navigation switch to the main thread.
                        withContext(Dispatchers.Main) {
                            ToastUtil.show("解密成功,文件保存目录：" + path)
                            EventBus.getDefault()
                                .post(MessageWrapSI.getInstance("updateFileList"))
                            notifyAlbumRefresh(this@PdfprocessActivity, path)
                            EventBus.getDefault().post(YWallMsg(1001))
                            ActivityUtil.start(MainActivity::class.java, false)
                        }
                    })
                }
            }
        })
    }


}
