/*
 * Checks the text PhotoResultActivity builds for a car result and for a seal result, and checks
 * the photo compare screen. report starts the result screen with the given extras and returns its
 * message text. A typeResult of 2 carries a car response and 3 carries a seal response. The seal
 * report must also be the newest history entry, and PhotoCompareActivity must load both PNG files
 * it is given.
 */
package com.calbevo.superpower.scan.king

import android.content.Intent
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.TextView
import com.calbevo.superpower.scan.king.bean.BaikeInfo
import com.calbevo.superpower.scan.king.bean.CarIdentyResponse
import com.calbevo.superpower.scan.king.bean.CarResult
import com.calbevo.superpower.scan.king.bean.Location
import com.calbevo.superpower.scan.king.bean.LocationResult
import com.calbevo.superpower.scan.king.bean.Major
import com.calbevo.superpower.scan.king.bean.SealIdentyResponse
import com.calbevo.superpower.scan.king.bean.SealResult
import com.calbevo.superpower.scan.king.ui.camera.PhotoCompareActivity
import com.calbevo.superpower.scan.king.ui.camera.PhotoResultActivity
import com.calbevo.superpower.scan.king.util.ScanResultUtilsSI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class J39PhotoReportTest {
    /**
     * The Robolectric application, used as the context for intents and as the folder for the test
     * PNGs.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The extras are copied into an explicit intent, so each call builds and sets up a fresh
     * screen.
     */
    private fun report(extras: Intent): String {
        val intent = Intent(app, PhotoResultActivity::class.java).putExtras(extras)
        val screen = Robolectric.buildActivity(PhotoResultActivity::class.java, intent).setup().get()
        return screen.findViewById<TextView>(R.id.tv_photo_result_message).text.toString()
    }

    @Test
    fun `car and seal reports label each value, are kept in the history, and a compare shows both photos`() {
        val car = CarIdentyResponse("白色", LocationResult(150, 0, 0, 400), 1L,
            listOf(CarResult(BaikeInfo("", "一款中型轿车"), "奥迪A4L", 0.9, "2020")))
        // LocationResult(150, 0, 0, 400) must come out as height 150cm and width 400cm. Confidence
        // 0.9, year 2020 and the description come from the single CarResult.
        assertEquals("车型名称：奥迪A4L\n车型颜色：白色       置信度：0.9\n年份：2020       车辆宽度：400cm\n" +
            "车辆高度：150cm\n车辆描述：一款中型轿车\n", report(Intent().putExtra("typeResult", 2).putExtra("carResult", car)))
        val seal = SealIdentyResponse("1", listOf(SealResult(Location(80, 0, 0, 100), Major(0.9, "某某有限公司"), emptyList(), 0.9, "ellipse")), 1)
        val sealText = report(Intent().putExtra("typeResult", 3).putExtra("sealResult", seal))
        // Location(80, 0, 0, 100) gives height 80 and width 100, and the type ellipse is shown as
        // the oval-seal label.
        assertEquals("印章类型：椭圆章\n宽度：100       高度：80\n上环主要文字：某某有限公司\n", sealText)
        assertEquals(sealText, ScanResultUtilsSI.getHistoryList().last().result)

        // Two blank 20 by 20 PNGs are written to filesDir so the compare screen has real files to
        // decode.
        val paths = listOf("old.png", "new.png").map { name ->
            File(app.filesDir, name).apply { outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }.path
        }
        val compare = Robolectric.buildActivity(PhotoCompareActivity::class.java,
            Intent(app, PhotoCompareActivity::class.java).putExtra("oldPath", paths[0]).putExtra("newPath", paths[1])).setup().get()
        // waitFor gives the image loading up to 20 s, until both views hold a drawable, before the
        // assertions run.
        Launcher.waitFor { listOf(R.id.iv_old, R.id.iv_new).all { compare.findViewById<ImageView>(it).drawable != null } }
        listOf(R.id.iv_old, R.id.iv_new).forEach { assertTrue(compare.findViewById<ImageView>(it).drawable != null) }
    }
}
