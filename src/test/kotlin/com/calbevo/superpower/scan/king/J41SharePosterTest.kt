/*
 * Checks the share screen of the share library. The QR image on it must decode with ZXing to the
 * expected link. The save button must toast success once an external dir and the permissions
 * exist. The share button must start a chooser wrapped around an ACTION_SEND intent that carries a
 * stream.
 */
package com.calbevo.superpower.scan.king

import android.Manifest
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.view.View
import com.calbevo.libshare.ui.ShareActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class J41SharePosterTest {

    @Test
    fun `the share poster carries the share link as a QR code and is saved and shared`() {
        val share = Robolectric.buildActivity(ShareActivity::class.java).setup().get()
        val qr = (share.findViewById<ImageView>(R.id.qrCodeIv).drawable as BitmapDrawable).bitmap
        // getPixels fills the array row by row with ARGB ints, which is the form
        // RGBLuminanceSource takes for a width by height image.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text
        assertEquals("https://scanapp.example/download", text)

        // An external dir and the storage permissions are set up before the save click.
        ShadowEnvironment.addExternalDir("sdcard")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        share.findViewById<View>(R.id.libsharesaveBt).performClick()
        // Idling lets the save finish and post its toast.
        Launcher.idle()
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())

        share.findViewById<View>(R.id.libshareshareBt).performClick()
        val chooser = shadowOf(share).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM))
    }
}
