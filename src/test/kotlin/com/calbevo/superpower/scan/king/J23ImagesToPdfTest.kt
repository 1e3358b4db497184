package com.calbevo.superpower.scan.king

import com.calbevo.superpower.scan.king.ui.alltool.FileIndex
import com.calbevo.superpower.scan.king.ui.alltool.ResultActivity
import com.calbevo.superpower.scan.king.ui.alltool.maxSelectNum
import org.apache.pdfbox.pdmodel.PDDocument
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class J23ImagesToPdfTest {
    @Before fun setUp() = Tools.setUp()

    @Test
    fun `a sixth photo is refused, two photos become a two-page PDF that is saved`() {
        (1..6).forEach { Tools.photo("photo$it.jpg", "Photo $it") }
        val album = Tools.album(FileIndex.pngtopdf, maxSelectNum)
        (0..5).forEach { Tools.tap(album, R.id.rv_photo_album, it, R.id.picture) }
        assertEquals("最多支持选择5张", ShadowToast.getTextOfLatestToast())
        (2..4).forEach { Tools.tap(album, R.id.rv_photo_album, it, R.id.picture) }

        val result = Tools.open(album, album.findViewById(R.id.tv_next_step)) as ResultActivity
        Launcher.waitFor { result.mAdapter.data.size == 2 }
        val saved = Tools.save(result)

        assertEquals("pdf", saved.extension)
        assertEquals(2, PDDocument.load(saved).use { it.numberOfPages })
    }
}
