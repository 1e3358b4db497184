package com.calbevo.superpower.scan.king

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.app.AppOpsManager
import android.view.View
import android.widget.TextView
import androidx.camera.core.ImageCapture
import com.calbevo.superpower.scan.king.ui.camera.CameraNew2Activity
import com.google.zxing.BarcodeFormat
import com.google.zxing.client.j2se.MatrixToImageWriter
import com.google.zxing.qrcode.QRCodeWriter
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.util.concurrent.Executor

/**
 * The camera is a device: under Robolectric this stand-in takes the shot, handing over the image
 * file the test made as the photo (test classes name it in
 * `@Config(shadows = [StandInCamera::class], instrumentedPackages = ["androidx.camera.core"])`).
 */
@Implements(ImageCapture::class)
class StandInCamera {
    companion object {
        var photo: File? = null
    }

    @Implementation
    fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
        photo!!.copyTo(options.file!!, overwrite = true)
        executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(options.file))) }
    }
}

/** What the camera job tests share: the camera screen in a mode, a shot, and images to shoot. */
object Camera {
    /** The camera screen as a Home or Tools tile opens it. */
    fun open(index: Int, scanFileIndex: Int = 2): CameraNew2Activity {
        allFilesAccess()
        val intent = Intent(RuntimeEnvironment.getApplication(), CameraNew2Activity::class.java)
            .putExtra("index", index).putExtra("scanFileIndex", scanFileIndex)
        return Robolectric.buildActivity(CameraNew2Activity::class.java, intent).setup().get()
    }

    /** Agreed, local server, the user's photos, and "all files access" granted (saving asks for it). */
    fun allFilesAccess() {
        Tools.setUp()
        val app = RuntimeEnvironment.getApplication()
        ShadowEnvironment.addExternalDir("emulated")
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
    }

    /** Takes a photo of this image with the shutter. */
    fun shoot(camera: Activity, photo: File) {
        StandInCamera.photo = photo
        camera.findViewById<View>(R.id.iv_take_photo).performClick()
    }

    /** Takes the pages of a document scan, then "完成(n)" opens their result. */
    fun scanPages(camera: Activity, vararg pages: File): Activity {
        val done = camera.findViewById<TextView>(R.id.tv_done)
        // one page at a time: the stand-in camera reads its photo when the capture runs
        pages.forEachIndexed { i, page -> shoot(camera, page); Launcher.waitFor { done.text == "完成(${i + 1})" } }
        return Tools.open(camera, done)
    }

    /** Takes a photo and returns the screen the mode sends it to. */
    fun shootAndOpen(camera: Activity, photo: File): Activity {
        shoot(camera, photo)
        return Tools.started(camera)
    }

    /** The saved-files row of a saved file, once written. */
    fun savedRow(f: File) = Tools.saved(f) ?: run { Launcher.waitFor { Tools.saved(f) != null }; Tools.saved(f)!! }

    /** A QR code (PNG) holding this text. */
    fun qr(text: String): File = File(RuntimeEnvironment.getApplication().filesDir, "qr.png").also {
        MatrixToImageWriter.writeToPath(QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400), "PNG", it.toPath())
    }
}
