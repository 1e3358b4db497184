/*
 * Shows a text file's contents and lets the user save a copy of it. initView takes the file path
 * from the intent and puts the whole text into the result view. downloadFile stops early if slot 0
 * of savePaths already holds a path. Otherwise it copies the file inside the loadAdvertisement2
 * callback and stores a database row. It then switches to the main thread to post a list refresh,
 * close the progress dialog and open a save dialog that offers sharing.
 */
package com.calbevo.superpower.scan.king.ui.alltool

import com.calbevo.superpower.scan.king.ext.loadAdvertisement2
import com.calbevo.superpower.scan.king.ext.loadInter2
import android.os.Bundle
import android.widget.TextView
import com.calbevo.superpower.scan.king.R
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.bean.MessageWrapSI
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.dialog.FileSaveDialog
import com.calbevo.superpower.scan.king.ui.base.BaseFileActivitySI
import com.calbevo.superpower.scan.king.ui.base.FileShareType
import com.calbevo.superpower.scan.king.ui.base.notifyAlbumRefresh
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import common.util.ui.toast.ToastUtil
import java.io.File

class TxtPrveActivity : BaseFileActivitySI() {
  override fun setLayoutId(): Int {
    return R.layout.activity_pre_txt
  }

  lateinit var data: String
  override fun initView(savedInstanceState: Bundle?) {
    super.initView(savedInstanceState)
    // The "!!" throws if the "data" extra is missing, so callers must pass a file path.
    data = intent.getStringExtra("data")!!
    val file = File(data)
    setTitleText("PDF转TxT")
    val result = findViewById<TextView>(R.id.tv_result)
    // readText loads the entire file into memory at once, decoding it as UTF-8.
    result.text=file.readText()
    setTitleBack {
      finish()
    }
    setBottomFileDownload {}
  }

  override fun downloadFile() {
    // A non-null entry at key 0 means this screen already saved a copy, so a repeat tap only shows
    // a toast.
    if (savePaths[0] != null) {
      ToastUtil.showToast("文件已保存")
      return
    }
    showProgressDialog(R.string.file_progress_txt_self_save)

    loadAdvertisement2(this){
      copyFile(FileContans.pdftotxt) { path, _ ->
        savePaths.put(0, path)
        val file = File(path)
        val fileBean = FileBean(
          0,
          path,
          file.extension.getFileType(),
          null,
          file.nameWithoutExtension,
          file.length(),
          file.lastModified(),
          false,
          false,
          FileIndex.pdftotxt
        )
        AppDatabase.getInstance().File2Dao().insertFile(
          fileBean
        )
        // The callback runs in a coroutine, so UI work is moved to the main dispatcher after the
        // database insert.
        withContext(Dispatchers.Main) {
          EventBus.getDefault().post(MessageWrapSI.getInstance("updateFileList"))
          notifyAlbumRefresh(this@TxtPrveActivity, path)
          dismissProgressDialog()
          FileSaveDialog(
            this@TxtPrveActivity,
            file.extension.getFileType(),
            file.name,
            FileChooseActivity::class.java
          ){
            // The lambda reads savePaths[0] when sharing happens, so it yields the path stored
            // above.
            setBottomSingleFileShare(FileShareType.FILE,{savePaths[0]},{})
          }.show()
        }
      }
    }

  }
  override fun initData() {
    super.initData()
    loadInter2(this){}
  }
}
