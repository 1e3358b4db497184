/*
 * Checks the presentation-to-images tool on a two-slide deck. It checks the page count label,
 * converts only slide 1 (the second), saves it, and requires one decodable image and exactly one
 * non-null save path.
 */
package com.calbevo.superpower.scan.king

import android.graphics.BitmapFactory
import android.view.View
import android.widget.TextView
import com.calbevo.superpower.scan.king.ui.alltool.ResultToPngActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class J20OfficeToImagesTest {
    @Before fun setUp() = Tools.setUp()

    @Test
    fun `saves a slide of a presentation as an image`() {
        Tools.ppt("deck.pptx", "Agenda", "Summary")
        val pages = Tools.pages(Tools.fileList(R.id.ll_ppt_z_tp), "deck")
        // The label must report 2 pages for the two slide texts given to Tools.ppt.
        assertEquals("共2页", pages.findViewById<TextView>(R.id.tv_choose_count).text.toString())

        val images = Tools.run(pages, 1) as ResultToPngActivity
        images.findViewById<View>(R.id.ll_choose).performClick()
        val saved = Tools.save(images)

        assertTrue(BitmapFactory.decodeFile(saved.path).width > 0)
        // Only index 1 was chosen, so any second path would mean an unchosen slide was saved.
        assertEquals(1, images.savePaths.values.count { it != null })
    }
}
