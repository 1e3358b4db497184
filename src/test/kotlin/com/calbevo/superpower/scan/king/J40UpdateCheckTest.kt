/*
 * Runs the update check against an update.json file in a temp directory named by the stub.dir
 * property. First the served version is 1.0.0, and a toast must say the app is current. Then 9.9.9
 * is served, and the new-version dialog must show that version and its notes with no cancel
 * button. Tapping update must download the APK byte for byte into cacheDir as update.apk and start
 * a package-archive view intent.
 */
package com.calbevo.superpower.scan.king

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.calbevo.superpower.scan.king.dialog.NewVersionDialogSI
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class J40UpdateCheckTest {
    /**
     * Each test instance gets its own temp directory; tearDown clears stub.dir so later tests do
     * not read it.
     */
    private val dir = Files.createTempDirectory("stub").toFile()

    @After
    fun tearDown() {
        System.clearProperty("stub.dir")
    }

    /** The server's answer to the update check: version versionId, its notes and its APK address. */
    private fun serve(versionId: String, url: String) {
        val info = JsonObject().apply {
            addProperty("versionId", versionId); addProperty("versionBody", "修复已知问题")
            // mustUpdate of 1 goes with the dialog check that the cancel button is hidden.
            addProperty("mustUpdate", "1"); addProperty("downloadUrl", url)
        }
        // configValue holds the version info as a JSON string nested inside an outer object whose
        // status is 1.
        val config = JsonObject().apply { addProperty("status", 1); addProperty("configValue", info.toString()) }
        File(dir, "update.json").writeText(config.toString())
    }

    @Test
    fun `update check says current for this version and offers, downloads and installs a newer one`() {
        System.setProperty("stub.dir", dir.path)
        val main = SavedFiles.main()
        main.findViewById<View>(R.id.ll_four).performClick()
        Launcher.idle()
        // A 50 000-byte file with a repeating byte pattern is placed under agreement/ so the
        // download can be compared byte by byte.
        val apk = File(dir, "agreement/app.apk").apply { parentFile.mkdirs(); writeBytes(ByteArray(50_000) { it.toByte() }) }

        serve("1.0.0", "")
        main.findViewById<View>(R.id.rl_update1).performClick()
        Launcher.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("您已是最新版本", ShadowToast.getTextOfLatestToast())

        // The download URL is built from scan.api.host, so the APK is fetched from the same host
        // as the update check.
        serve("9.9.9", System.getProperty("scan.api.host") + "agreement/app.apk")
        Thread.sleep(2100) // the row takes one tap in two seconds
        main.findViewById<View>(R.id.rl_update1).performClick()
        Launcher.waitFor { ShadowDialog.getLatestDialog() is NewVersionDialogSI }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.findViewById<TextView>(R.id.tv_version_title).text.contains("9.9.9"))
        assertEquals("修复已知问题", dialog.findViewById<TextView>(R.id.tv_version_body).text.toString())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tv_cancel).visibility)

        dialog.findViewById<View>(R.id.tv_update).performClick()
        var install: Intent? = null
        // The intent is captured inside the lambda because nextStartedActivity removes the intent
        // it returns.
        Launcher.waitFor { install = shadowOf(main).nextStartedActivity; install != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertTrue(apk.readBytes().contentEquals(File(main.cacheDir, "update.apk").readBytes()))
    }
}
