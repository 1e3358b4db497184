/*
 * Checks the images-to-Word tool. Two photos with one line of text each are picked, and the saved
 * document's non-blank paragraphs must be those two lines in pick order.
 */
package com.calbevo.superpower.scan.king

import com.calbevo.superpower.scan.king.ui.alltool.ResultActivity
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class J24ImagesToWordTest {
    @Before fun setUp() = Tools.setUp()

    @Test
    fun `two photos of text become a Word file with that text`() {
        Tools.photo("a.jpg", "INVOICE 42")
        Tools.photo("b.jpg", "TOTAL 99")

        val result = Tools.pick(Tools.album(R.id.ll_tp_z_word), 0, 1) as ResultActivity
        Launcher.waitFor { result.mAdapter.data.size == 2 }
        val saved = Tools.save(result)

        // Trimming and dropping empty paragraphs leaves only recognised text, so spacing
        // paragraphs between images cannot break the comparison.
        val text = saved.inputStream().use { XWPFDocument(it).paragraphs.map { p -> p.text.trim() }.filter { t -> t.isNotEmpty() } }
        assertEquals(listOf("INVOICE 42", "TOTAL 99"), text)
    }
}
