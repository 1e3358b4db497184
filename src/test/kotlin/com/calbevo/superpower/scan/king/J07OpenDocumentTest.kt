/*
 * Opens each kind of saved document from the home list and checks what its viewer shows. PDFs show
 * in a PDFView as the file name followed by a page-count line. A locked PDF first asks for its
 * password in EncryptionDialog. A Word file is shown as the PDF returned by the local server. A
 * txt shows its text, and a png opens in PicPrveActivity at its own aspect ratio. The second test
 * checks that an eleven-digit password leaves the dialog open and that a password with a leading
 * zero opens the file.
 */
package com.calbevo.superpower.scan.king

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calbevo.superpower.scan.king.dialog.EncryptionDialog
import com.calbevo.superpower.scan.king.ui.alltool.FileTypeIndex
import com.calbevo.superpower.scan.king.ui.alltool.PicPrveActivity
import com.github.barteksc.pdfviewer.PDFView
import org.apache.poi.xwpf.usermodel.BreakType
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class J07OpenDocumentTest {

    /** What the PDF view shows once it has opened a file, with no loading dialog left over it. */
    private fun pdfShown(a: Activity): String {
        // The cast needs the PDF view's first child to be a TextView, and fails otherwise.
        val view = a.findViewById<PDFView>(R.id.pdfView).getChildAt(0) as TextView
        // The loading dialog is only expected gone once text has appeared, so the wait comes
        // before the dialog check.
        Launcher.waitFor { view.text.isNotEmpty() }
        assertNull((a as FragmentActivity).supportFragmentManager.findFragmentByTag("progressDialogFragment"))
        return view.text.toString()
    }

    @Test
    fun `home opens a pdf, a locked pdf with its password, a word file through the server, a txt and an image`() {
        // The Word row needs the local server, since its preview comes back from it as a PDF.
        Launcher.useLocalServer()
        SavedFiles.none()
        // Times 5 down to 1 fix the row order that the indices 0 to 4 used below depend on.
        SavedFiles.save(Tools.pdf("plain.pdf", "one", "two"), FileTypeIndex.pdf, time = 5)
        SavedFiles.save(Tools.pdf("locked.pdf", "secret", password = "2468"), FileTypeIndex.pdf, time = 4)
        SavedFiles.save(Tools.document("letter.docx", "application/msword") { f ->
            XWPFDocument().use { d ->
                d.createParagraph().createRun().apply { setText("Dear reader"); addBreak(BreakType.PAGE) }
                d.createParagraph().createRun().setText("Regards")
                f.outputStream().use { d.write(it) }
            }
        }, FileTypeIndex.word, time = 3)
        SavedFiles.save(Tools.document("notes.txt", "text/plain") { it.writeText("milk\neggs") }, FileTypeIndex.txt, time = 2)
        SavedFiles.save(Tools.document("photo.png", "image/png") { f ->
            f.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }, FileTypeIndex.png, time = 1)
        val main = SavedFiles.main()
        val list = main.findViewById<RecyclerView>(R.id.rv_document)
        SavedFiles.shows(list, "plain.pdf", "locked.pdf", "letter.doc", "notes.txt", "photo.png")
        fun open(row: Int) = Tools.open(main, SavedFiles.rows(list)[row])

        // plain.pdf was made with two pages, "one" and "two", so its count line carries 2.
        assertEquals("plain.pdf\n共 2 页", pdfShown(open(0)))

        // Tapping the locked row shows EncryptionDialog instead of a viewer; the viewer opens from
        // the dialog's OK button.
        SavedFiles.rows(list)[1].performClick()
        val ask = ShadowDialog.getLatestDialog() as EncryptionDialog
        ask.findViewById<EditText>(R.id.et_pwd).setText("2468")
        assertEquals("locked.pdf\n共 1 页", pdfShown(Tools.open(main, ask.findViewById(R.id.tv_ok))))

        // The name shown is wordtopdf.pdf, not letter.docx, because the Word file is viewed as its
        // converted PDF, two pages long from the page break.
        assertEquals("wordtopdf.pdf\n共 2 页", pdfShown(open(2)))

        val txt = open(3)
        Launcher.waitFor { txt.findViewById<TextView>(R.id.tv_content).text.isNotEmpty() }
        assertEquals("milk\neggs", txt.findViewById<TextView>(R.id.tv_content).text.toString())
        // The ns container must also be visible, not only the text filled.
        assertEquals(View.VISIBLE, txt.findViewById<View>(R.id.ns).visibility)

        val image = open(4)
        assertTrue(image is PicPrveActivity)
        val photo = image.findViewById<ImageView>(R.id.photoview)
        Launcher.waitFor { photo.drawable != null }
        // Cross-multiplying avoids division: the 40 by 30 bitmap gives 4 × 30 = 3 × 40 = 120, so
        // the shape holds even if the drawable is scaled.
        assertEquals(4 * photo.drawable.intrinsicHeight, 3 * photo.drawable.intrinsicWidth)
    }

    @Test
    fun `a locked pdf refuses a long number and opens with a password starting with zero`() {
        Launcher.useLocalServer()
        SavedFiles.none()
        SavedFiles.save(Tools.pdf("zero.pdf", "hidden", password = "0123"), FileTypeIndex.pdf)
        val main = SavedFiles.main()
        val list = main.findViewById<RecyclerView>(R.id.rv_document)
        SavedFiles.shows(list, "zero.pdf")

        SavedFiles.rows(list)[0].performClick()
        val ask = ShadowDialog.getLatestDialog() as EncryptionDialog
        // Eleven digits: after OK the dialog must still be showing, so the entry was refused.
        ask.findViewById<EditText>(R.id.et_pwd).setText("12345678901")
        ask.findViewById<View>(R.id.tv_ok).performClick()
        assertTrue(ask.isShowing)
        // 0123 checks that the leading zero is kept, since a numeric parse would leave 123.
        ask.findViewById<EditText>(R.id.et_pwd).setText("0123")
        assertEquals("zero.pdf\n共 1 页", pdfShown(Tools.open(main, ask.findViewById(R.id.tv_ok))))
    }
}
