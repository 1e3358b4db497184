// Stands in for CameraActivity of the Baidu OCR UI module (a source module, never published; a device
// screen): it asks the system camera for a picture, writes it as JPEG to the "outputFilePath" extra and
// returns RESULT_OK with "contentType" passed back, or RESULT_CANCELED when no picture was taken.
// Needs a manifest entry like any activity.
package com.baidu.ocr.ui.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import java.io.File

class CameraActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            try {
                startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PICTURE)
            } catch (e: Exception) {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        @Suppress("DEPRECATION")
        val picture = data?.extras?.get("data") as? Bitmap
        val path = intent.getStringExtra(KEY_OUTPUT_FILE_PATH)
        if (resultCode == RESULT_OK && picture != null && path != null) {
            File(path).apply { parentFile?.mkdirs() }.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            setResult(RESULT_OK, Intent().putExtra(KEY_CONTENT_TYPE, intent.getStringExtra(KEY_CONTENT_TYPE)))
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    companion object {
        const val KEY_OUTPUT_FILE_PATH = "outputFilePath"
        const val KEY_CONTENT_TYPE = "contentType"
        private const val REQUEST_TAKE_PICTURE = 1
    }
}
