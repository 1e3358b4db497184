/*
 * Checks PDF to Excel: ExcelResultActivity shows one tab per sheet, the first named Sheet1. The
 * saved workbook holds each page's text in the first row of its own sheet.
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

@RunWith(RobolectricTestRunner::class)
class J15PdfToExcelTest {
    @Before fun setUp() = Tools.setUp()

    @Test
    fun `turns a PDF into an Excel file, one sheet a page`() {
        Tools.pdf("figures.pdf", "Revenue", "Costs")
        val pages = Tools.pages(Tools.fileList(R.id.ll_pdf_z_excel), "figures")

        val result = Tools.run(pages) as ExcelResultActivity
        val tabs = result.findViewById<TabLayout>(R.id.tab_function)
        // The tabs appear once the conversion is done, so a count of 2, one per page, is waited
        // for.
        Launcher.waitFor { tabs.tabCount == 2 }
        assertEquals("Sheet1", tabs.getTabAt(0)!!.text)
        val saved = Tools.save(result)

        // Reads the first row of each sheet; each of the Revenue and Costs pages yields one cell.
        val cells = saved.inputStream().use { XSSFWorkbook(it).map { s -> s.getRow(0).map { c -> c.stringCellValue } } }
        assertEquals(listOf(listOf("Revenue"), listOf("Costs")), cells)
    }
}
