/*
 * Checks the spreadsheet-to-long-image tool. Every sheet's preview is stitched into one image
 * whose height must equal the sum of the preview heights.
 */
package com.calbevo.superpower.scan.king

import android.graphics.BitmapFactory
import com.calbevo.superpower.scan.king.ui.alltool.Result2Activity
import com.calbevo.superpower.scan.king.ui.alltool.ResultActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class J21OfficeToLongImageTest {
    @Before fun setUp() = Tools.setUp()

    @Test
    fun `joins the sheets of a workbook into one tall image`() {
        Tools.excel("budget.xlsx", "Income", "Spending")
        val pages = Tools.pages(Tools.fileList(R.id.ll_excel_z_ct), "budget") as Result2Activity
        // The heights of all adapter items are summed, for example 700 + 500 = 1200.
        val heights = pages.mAdapter.data.sumOf { BitmapFactory.decodeFile(it.imgBase64).height }

        // Tools.run gets no page indexes here, unlike the other tests, and the expected height
        // assumes every page is used.
        val saved = Tools.save(Tools.run(pages) as ResultActivity)

        assertEquals(heights, BitmapFactory.decodeFile(saved.path).height)
    }
}
