/*
 * Screen that renders an invitation card: the app icon, the name, two texts and a QR code for a
 * URL read from manifest metadata under the package name plus ".shareUrl". The save and share
 * buttons log an analytics event, record the chosen action in type, and start the inherited
 * storage-permission check. Once access is granted, storagePermission reads type. Value 0
 * snapshots the whiteBg view and writes it to the gallery. Value 1 snapshots it, inserts it into
 * MediaStore and offers the URI through a share chooser.
 */
package com.calbevo.libshare.ui

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calbevo.libshare.R
import com.calbevo.libshare.util.StatusBarUtilSI
import com.umeng.analytics.MobclickAgent

import java.io.IOException

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import common.util.ui.toast.ToastUtil
import app.util.common.tools.AppInfo
import vendor.utils.core.helper.StorageDirs
import vendor.utils.core.helper.DirUtil
import vendor.utils.core.helper.ImageSaver

import unnamed.QrCodeUtil

class ShareActivity : BaseFileActivitySI() {
    /**
     * Holds the latest snapshot of the whiteBg card; each save or share overwrites it.
     */
    var saveBitmap: Bitmap? = null

    override fun initData() {
        super.initData()
        // Here applicationInfo is still the activity's property, because the local declared below
        // is not yet in scope. The icon resource loads with 15dp rounded corners and no memory
        // caching.
        Glide.with(this)
            .load(applicationInfo.icon)
            .skipMemoryCache(true)
            .transform(RoundedCorners(15.dp()))
            .into(findViewById<ImageView>(R.id.imageView))
        findViewById<TextView>(R.id.appName).text = AppInfo.getAppName()
        findViewById<TextView>(R.id.inviteTv).text = "邀请你下载${AppInfo.getAppName()}APP,扫码立即下载"
        findViewById<TextView>(R.id.shareTitleTv).text = "邀请好友加入${AppInfo.getAppName()}"
        // GET_META_DATA is needed for metaData to be filled in; without it the bundle would not
        // carry the shareUrl entry.
        val applicationInfo = packageManager.getApplicationInfo(
            packageName,
            PackageManager.GET_META_DATA
        )
        // A missing key yields null, and the toString below then encodes the text "null" into the
        // QR code.
        val shareUrl = applicationInfo.metaData.getString(packageName + ".shareUrl")
        Log.d("shareUrl", "initData: $shareUrl")
        // The QR code is generated as a 1000 by 1000 pixel bitmap from the URL string.
        findViewById<ImageView>(R.id.qrCodeIv).setImageBitmap(
            QrCodeUtil.createQRCodeBitmap(
                shareUrl.toString(),
                1000, 1000
            )
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtilSI.setMargin(this, findViewById<ConstraintLayout>(R.id.rl_life_top))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.libsharesaveBt).setOnClickListener {
            MobclickAgent.onEvent(this, "home-click-saveApp")
            // Must be set before the check because storagePermission reads it only after the flow
            // finishes, which may be after a trip to settings.
            type = 0
            checkStoragePermission()
        }
        findViewById<TextView>(R.id.libshareshareBt).setOnClickListener {
            MobclickAgent.onEvent(this, "home-click-shareApp")
            type = 1
            checkStoragePermission()
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_share_layout
    }

    /**
     * Evaluated on first access only: builds root dir plus "/" plus the app name and creates that
     * directory once.
     */
    val outputDirectory: String by lazy {
        val path = StorageDirs.getRootDir().absolutePath + "/" + getString(R.string.app_name)
        DirUtil.createDir(path)
        path
    }

    /**
     * Captures the view exactly as currently laid out; before layout, width or height is 0 and
     * createBitmap throws IllegalArgumentException.
     */
    private fun getBitmapByView(v: View): Bitmap {
        //设置图片大小
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        v.draw(canvas)
        return bitmap
    }

    private fun saveBitmap(){
        val backView = findViewById<ConstraintLayout>(R.id.whiteBg)
        saveBitmap = getBitmapByView(backView)
        saveBitmap?.let {
           val result =  ImageSaver.saveToGallery(this,it)
            // ImageSaver's boolean result picks the success or failure toast; nothing is shown if
            // the snapshot is null.
            if(result){
                ToastUtil.show("保存成功")
            }else{
                ToastUtil.show("保存失败")
            }
        }
    }

    var type = 0//0:保存  1:分享

    fun shareToFriends() {
        val backView = findViewById<ConstraintLayout>(R.id.whiteBg)
        saveBitmap = getBitmapByView(backView)
        val intent = Intent()
        intent.setAction(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TITLE, AppInfo.getAppName())
        intent.setType("image/*")
        // Each share inserts a new MediaStore entry; if the insert fails, the uri is null and the
        // chooser opens without a stream.
        val uri = saveBitmap?.let { bitmapToUri(this, it) }
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        startActivity(Intent.createChooser(intent, null))
    }

    fun addLogo(src: Bitmap?, logo: Bitmap?): Bitmap? {
        if (src == null) {
            return null
        }
        if (logo == null) {
            return src
        }
        //获取图片的宽高
        val srcWidth = src.width
        val srcHeight = src.height
        val logoWidth = logo.width
        val logoHeight = logo.height
        //logo大小为二维码整体大小的1/6
        val scaleFactor = Math.min(srcWidth * 1.0f / 6 / logoWidth, srcHeight * 1.0f / 6 / logoHeight)
        val bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(src, 0f, 0f, null)
        val matrix = Matrix()
        matrix.postScale(scaleFactor, scaleFactor)
        // The translation comes after the scale, so the offsets are in output pixels and centre
        // the scaled logo.
        matrix.postTranslate(
            ((srcWidth - (scaleFactor * logoWidth).toInt()) / 2).toFloat(),
            ((srcHeight - (scaleFactor * logoHeight).toInt()) / 2).toFloat()
        )
        canvas.drawBitmap(logo, matrix, null)
        return bitmap
    }

    fun bitmapToUri(context: Context, bitmap: Bitmap): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "image_name")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        val imageUri =
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        if (imageUri != null) {
            try {
                // PNG is lossless, so the quality value 100 has no effect. An IOException is only
                // logged, and the already-inserted URI is still returned.
                context.contentResolver.openOutputStream(imageUri).use { os ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return imageUri
    }

    override fun storagePermission() {
        // The super call runs downloadFile, which is empty unless overridden, before dispatching
        // on type: 0 saves and anything else shares.
        super.storagePermission()
        if (type == 0) {
            saveBitmap()
        } else {
            shareToFriends()
        }
    }
}
