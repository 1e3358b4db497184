/*
 * Checks the images-to-Excel tool. Each of two photos must become its own sheet, and the first row
 * of each sheet must hold the photo's words split into cells.
 */
package com.calbevo.superpower.scan.king

import com.calbevo.superpower.scan.king.ui.alltool.ExcelResultActivity
import com.google.android.material.tabs.TabLayout
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class J25ImagesToExcelTest {
    @Before fun setUp() = Tools.setUp()

    @Test
    fun `two photos of a table become an Excel file, one sheet each`() {
        Tools.photo("a.jpg", "APPLES   12")
        Tools.photo("b.jpg", "PEARS   30")

        val result = Tools.pick(Tools.album(R.id.ll_tp_z_excel), 0, 1) as ExcelResultActivity
        // One tab appears per recognised sheet, and saving waits until both are present.
        Launcher.waitFor { result.findViewById<TabLayout>(R.id.tab_function).tabCount == 2 }
        val saved = Tools.save(result)

        // Cells are joined with single spaces, so "APPLES   12" passes only if it comes back as
        // the two cells "APPLES" and "12".
        val rows = saved.inputStream().use { XSSFWorkbook(it).map { s -> s.getRow(0).joinToString(" ") { c -> c.stringCellValue } } }
        assertEquals(listOf("APPLES 12", "PEARS 30"), rows)
    }
}
