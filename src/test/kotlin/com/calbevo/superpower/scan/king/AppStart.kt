/*
 * Starts the app from its launcher entry under Robolectric and waits with Launcher.idle. It then
 * paints every visible window the window manager holds onto one screen-sized bitmap and writes it
 * as a PNG. Windows are drawn in order of window type, each centred, and a dim layer is laid down
 * for windows that ask for one, so a dialog appears over its darkened activity.
 */
package com.calbevo.superpower.scan.king

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.view.WindowManagerGlobal
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import java.io.File

/**
 * The README's start command (mvn -B test -Dtest=AppStart): starts the app from its launcher entry
 * under Robolectric, against the local server, and saves its first screen to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AppStart {

    @Test
    fun start() {
        val activity = Launcher.launch().get()
        Launcher.idle(1000)
        val dm = activity.resources.displayMetrics
        val screen = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(screen)
        val global = WindowManagerGlobal.getInstance()
        // mViews and mParams are WindowManagerGlobal's hidden lists of attached windows and their
        // layout params, read by reflection. Index i of one matches index i of the other, which is
        // why they are zipped.
        val views: List<View> = ReflectionHelpers.getField(global, "mViews")
        val params: List<WindowManager.LayoutParams> = ReflectionHelpers.getField(global, "mParams")
        // The activity's window (TYPE_BASE_APPLICATION, 1) sorts before a dialog
        // (TYPE_APPLICATION, 2), so the dialog lands on top. sortedBy is stable, so windows of
        // equal type keep their attach order.
        for ((view, lp) in views.zip(params).sortedBy { it.second.type }) {
            // This skips hidden windows and ones not yet laid out, which have nothing to draw.
            if (view.visibility != View.VISIBLE || view.width == 0) continue
            if (lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                // Darkens everything drawn so far, as the system does behind a dimming window; a
                // dimAmount of 0.5 gives 0.5 × 255 = 127.5, truncated to black at alpha 127.
                canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            }
            canvas.save()
            // For example, a 1080×700 dialog on the 1080×1920 screen (360dp×640dp at xxhdpi's
            // factor 3) is shifted by (0, 610).
            canvas.translate((screen.width - view.width) / 2f, (screen.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        // Maven's surefire sets basedir; without it, the file goes under the working directory.
        val out = File(System.getProperty("basedir") ?: ".", "target/start.png")
        out.parentFile.mkdirs()
        // The quality of 100 has no effect for PNG, which is lossless.
        out.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${activity.javaClass.name} is up; its screen is in $out")
    }
}
