/*
 * Collects top-level Kotlin helpers: view click handling with a debounce, keyboard and resource
 * shortcuts, phone and login checks, and image orientation, rotation, watermark and save routines,
 * plus a file copy and ad gating. The debounce keeps its state in two view tags. clickWithTrigger
 * stores the delay, and its listener calls clickEnable, which compares the current time with the
 * last time stored on the same view. The ad helpers check JPSky.getYIsShow() first and otherwise
 * run the continuation at once.
 */
package com.calbevo.superpower.scan.king.ext

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.calbevo.superpower.scan.king.R
import com.seldemex.luck.ext.showAdvertisement
import com.seldemex.luck.ext.showInterstitial
import com.seldemex.luck.listener.JPResultCallBack
import com.solrato.base.JPSky
import com.solrato.base.mode.JPATAdInfo

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

import common.utils.base.helper.DensityUtil as DensityUtils

fun <T : View> T.click(block: (T) -> Unit) = setOnClickListener { block(it as T) }

// 上次点击时间与防抖间隔保存在 View 的 tag 中
private var <T : View> T.triggerLastTime: Long
    get() = if (getTag(1123460103) != null) getTag(1123460103) as Long else -601L
    set(value) { setTag(1123460103, value) }
/**
 * The 600 ms default applies until withTrigger or clickWithTrigger stores a delay in this tag.
 */
private var <T : View> T.triggerDelay: Long
    get() = if (getTag(1123461123) != null) getTag(1123461123) as Long else 600L
    set(value) { setTag(1123461123, value) }
/**
 * The first call always passes, because the default last time of -601 is more than 600 ms in the
 * past. The last time is updated even on rejected taps. With a 600 ms delay, taps at 0, 500 and
 * 1000 ms give: the first passes; the second is blocked (500 < 600) and sets last to 500; the
 * third is also blocked (1000 - 500 = 500).
 */
fun <T : View> T.clickEnable(): Boolean {
    val currentClickTime = System.currentTimeMillis()
    val enable = currentClickTime - triggerLastTime >= triggerDelay
    triggerLastTime = currentClickTime
    return enable
}

/**
 * Only stores the delay. clickWithTrigger overwrites it with its own time argument, so calling
 * withTrigger before clickWithTrigger has no effect.
 */
fun <T : View> T.withTrigger(delay: Long = 600) = also { it.triggerDelay = delay }
fun <T : View> T.clickWithTrigger(time: Long = 600, block: (T) -> Unit) {
    this.triggerDelay = time
    this.setOnClickListener {
        if (clickEnable()) {
            block(it as T)
        }
    }
}

fun View.showSoftInput() {
    // Focus is requested first because the input method attaches to the focused view;
    // SHOW_IMPLICIT is a request that the system may decline.
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideSoftInput() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun ViewGroup.inflate(@LayoutRes layoutId: Int, attachToRoot: Boolean = true): View {
    // A layoutId of -1 returns the group itself without inflating. With the default attachToRoot
    // of true, LayoutInflater returns the parent, not the new child.
    return if (layoutId == -1) this else LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)
}

fun Context.color(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

fun View.color(@ColorRes colorRes: Int) = context.color(colorRes)

fun Context.text(@StringRes textRes: Int): String = resources.getString(textRes)

fun View.text(@StringRes textRes: Int): String = context.text(textRes)


fun isMobileNO(mobiles: String?): Boolean {
    return try {
        // Accepts exactly 11 digits: a 1, then 3 through 9, then nine more digits. For example,
        // "13912345678" matches and "12912345678" fails at the second digit. A null input makes
        // matcher throw, and the catch turns that into false.
        val pattern = Pattern.compile("^1[3-9]\\d{9}$")
        val matcher = pattern.matcher(mobiles)
        matcher.matches()
    } catch (e: Exception) {
        false
    }
}

fun String?.htmlToSpanned(): CharSequence {
    return if (isNullOrEmpty()) {
        ""
    } else {
        HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}

fun Long.toDateTime(pattern: String): String {
    // The Long is read as epoch milliseconds; a new formatter is built on each call using the
    // default locale.
    return SimpleDateFormat(pattern, Locale.getDefault()).format(this)
}

/**
 * Returns whether the user is logged in and runs then only in that case; logged in requires both
 * the stored login state and a cookie.
 */
fun Context.checkLogin(then: (() -> Unit)? = null) = if (isLogin()) {
    then?.invoke()
    true
} else {
    false
}

fun isLogin(): Boolean {
    return getLoginState() && CookieClassSI.hasCookie()
}


/******* 图片修复   */
/**
 * 读取图片的旋转的角度
 *
 * @param path
 * 图片绝对路径
 * @return 图片的旋转角度
 */
fun readPictureDegree(path: String?): Int {
    var degree = 0
    try {
        // A null path leaves orientation null. That, like any orientation other than the three
        // rotations (for example a flip), falls through the when and returns 0; an IOException
        // also returns 0.
        val exifInterface = if (path != null) ExifInterface(path) else null
        val orientation = exifInterface?.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> degree = 90
            ExifInterface.ORIENTATION_ROTATE_180 -> degree = 180
            ExifInterface.ORIENTATION_ROTATE_270 -> degree = 270
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return degree
}

fun Activity.setBrightness(brightness: Float) {
    val attributes = window.attributes
    // The attributes must be reassigned to the window for the change to apply; a value from 0 to 1
    // sets brightness, and a negative value follows the system setting.
    attributes.screenBrightness = brightness
    window.attributes = attributes
}

/********* 图片旋转   */
/**
 * @param angle 旋转角度
 * @param bitmap 要传入的图片
 * @return 旋转后的图片
 */
fun rotaingImageView(angle: Int, bitmap: Bitmap?): Bitmap? {
    val matrix = Matrix()
    matrix.postRotate(angle.toFloat())
    val map = Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)
    // createBitmap can return the source itself when no change is needed, so the source is
    // recycled only when a new bitmap came back.
    if (map != bitmap && !bitmap.isRecycled) {
        bitmap.recycle()
    }
    return map
}

/****** 图片水印 */
fun drawTextToBitmap(context: Context, mbitmap: Bitmap, text: String): Bitmap? {
    val bitmapWidth = mbitmap.width//获取处理的图片的宽
    val bitmapHeight = mbitmap.height//获取处理的图片的高
    val conf = mbitmap.config
    val mPaintText = Paint(Paint.ANTI_ALIAS_FLAG)
    mPaintText.color = context.resources.getColor(R.color.color_353b49)
    mPaintText.textSize = DensityUtils.dpToPx(14f)
    mPaintText.isAntiAlias = true
    // Copies into a mutable bitmap because a Canvas can only draw on a mutable one; the input is
    // recycled below, so callers must stop using mbitmap.
    val bitmap = mbitmap.copy(conf, true)
    val canvas = Canvas(bitmap)//在画布上绘制内容
    canvas.save()
    canvas.rotate(-30f) //旋转角度
    val rotateSize = mPaintText.measureText(text)
    var base = 0
    var number = 0
    // Rows run along the -30° rotated axis. Each row is one tenth of the height plus 80 px below
    // the last, up to the larger side. For a height of 1000, space is 100 and rows fall at 100,
    // 280, 460, 640, 820 and 1000. Texts in a row are one text-width apart, and odd rows shift by
    // one text-width to fill those gaps.
    val space = bitmapHeight / 10
    if (bitmapHeight > bitmapWidth) {
        base = bitmapHeight
    } else {
        base = bitmapWidth
    }
    var y = space
    while (y <= base) {
        var x = -bitmapWidth.toFloat() + number % 2 * rotateSize
        while (x < bitmapWidth) { //绘制文字
            canvas.drawText(text, x, (y + 0).toFloat(), mPaintText)
            x += rotateSize * 2
        }
        y += space + 20 * 4
        number++
    }
    mbitmap.recycle()
    canvas.restore()
    return bitmap
}

fun copySdcardFile(fromFile: String?, toFile: String?): Int {
    return try {
        val fosfrom: InputStream = FileInputStream(fromFile)
        fosfrom.use {
            val fosto: OutputStream = FileOutputStream(toFile)
            fosto.use {
                // Copies in 1 KB chunks until read returns -1. It returns 0 on success and -1 on
                // any exception, including null paths; a partly written target may remain.
                val bt = ByteArray(1024)
                var c: Int
                while (fosfrom.read(bt).also { c = it } > 0) {
                    fosto.write(bt, 0, c)
                }
            }
        }
        0
    } catch (ex: Exception) {
        -1
    }
}

fun Activity.loadAdvertisement(then: (() -> Unit)? = null) {
    if (JPSky.getYIsShow()) {
        // Without the flag, then runs at once; otherwise it is handed to showAdvertisement.
        showAdvertisement(this, false, {
            then?.invoke()
        })
    } else {
        then?.invoke()
    }
}


fun Activity.loadInter(then: (() -> Unit)? = null) {
    if (JPSky.getYIsShow()) {

        showInterstitial(this, false, object :JPResultCallBack{
            // Here then is run only from onAdClose.
            override fun onAdClose(adId: String?, adInfo: JPATAdInfo?) {
                then?.invoke()
            }
        })

    } else {
        then?.invoke()
    }
}

/****** 图片旋转 */
fun rotateBitmap(bitmap: Bitmap?, degress: Int): Bitmap? {
    var bitmap = bitmap
    // Returns null for null input. Unlike rotaingImageView, it never recycles the source, so the
    // caller still owns and must release it.
    if (bitmap != null) {
        val m = Matrix()
        m.postRotate(degress.toFloat())
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
        return bitmap
    }
    return bitmap
}

fun saveBitmap(bm: Bitmap, f: File?): Boolean {
    try {
        val out = FileOutputStream(f)
        out.use {
            // JPEG at quality 100 drops any transparency. A FileNotFoundException is printed and
            // an IOException is silently ignored; both return false.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, out)
            out.flush()
        }
        return true
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } catch (e: IOException) {
    }
    return false
}

fun TypedValue.resourceId(resId: Int, theme: Resources.Theme): Int {
    // Resolves the theme attribute into this TypedValue, following references, then reads the
    // resource id it ended on.
    theme.resolveAttribute(resId, this, true)
    return this.resourceId
}
