package com.calbevo.superpower.scan.king

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.dialog.FileSaveDialog
import com.calbevo.superpower.scan.king.ui.MainActivity
import com.calbevo.superpower.scan.king.ui.alltool.AllToolFragment
import com.calbevo.superpower.scan.king.ui.alltool.Result2Activity
import com.calbevo.superpower.scan.king.ui.base.BaseFileActivitySI
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.encryption.AccessPermission
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy
import org.apache.pdfbox.pdmodel.font.PDType1Font
import org.apache.pdfbox.text.PDFTextStripper
import org.apache.poi.xslf.usermodel.XMLSlideShow
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** The host's MediaStore in tests: lists the files a test made (path and MIME type). */
class HostMediaStore : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE)).apply {
            Tools.files.filter { (_, mime) -> if ("images" in uri.pathSegments) mime.startsWith("image/") else args == null || mime in args }
                .forEach { addRow(arrayOf(it.first, it.second)) }
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/** What the tools' job tests share: the user's files, the file list, the page choice, running and saving. */
object Tools {
    val files = mutableListOf<Pair<String, String>>()
    lateinit var main: MainActivity

    /** The user has agreed, granted storage, and the app talks to the local server. */
    fun setUp() {
        Launcher.useLocalServer()
        files.clear()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        Robolectric.setupContentProvider(HostMediaStore::class.java, MediaStore.AUTHORITY)
        ShadowEnvironment.addExternalDir("storage") // the device's shared storage volume
    }

    /** A file in the user's Documents (or Pictures), known to the MediaStore. */
    fun document(name: String, mime: String, where: String = Environment.DIRECTORY_DOCUMENTS, write: (File) -> Unit): File {
        val dir = Environment.getExternalStoragePublicDirectory(where).apply { mkdirs() }
        // each file made later counts as newer, so the lists show them newest first
        return File(dir, name).also { write(it); it.setLastModified(1_700_000_000_000 + files.size * 60_000L); files += it.absolutePath to mime }
    }

    /** A PDF with one line of text per page, optionally locked with a password. */
    fun pdf(name: String, vararg pages: String, password: String? = null) = document(name, "application/pdf") { f ->
        PDDocument().use { d ->
            for (text in pages) {
                val page = PDPage().also { d.addPage(it) }
                PDPageContentStream(d, page).use {
                    it.beginText(); it.setFont(PDType1Font.HELVETICA, 28f); it.newLineAtOffset(72f, 600f)
                    it.showText(text); it.endText()
                }
            }
            if (password != null) d.protect(StandardProtectionPolicy(password, password, AccessPermission()))
            d.save(f)
        }
    }

    /** A Word file, an Excel file (one sheet per text) and a PowerPoint file (one slide per text). */
    fun word(name: String, vararg pages: String) = document(name, "application/vnd.openxmlformats-officedocument.wordprocessingml.document") { f ->
        XWPFDocument().use { d ->
            pages.forEachIndexed { i, t -> d.createParagraph().apply { isPageBreak = i > 0 }.createRun().setText(t) }
            f.outputStream().use { d.write(it) }
        }
    }

    fun excel(name: String, vararg sheets: String) = document(name, "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") { f ->
        XSSFWorkbook().use { wb ->
            sheets.forEachIndexed { i, t -> wb.createSheet("Sheet${i + 1}").createRow(0).createCell(0).setCellValue(t) }
            f.outputStream().use { wb.write(it) }
        }
    }

    fun ppt(name: String, vararg slides: String) = document(name, "application/vnd.openxmlformats-officedocument.presentationml.presentation") { f ->
        XMLSlideShow().use { ss ->
            slides.forEach { t -> ss.createSlide().createTextBox().apply { anchor = java.awt.Rectangle(50, 50, 600, 100); text = t } }
            f.outputStream().use { ss.write(it) }
        }
    }

    /** A photo (JPEG) showing a line of text, black on white (needs the native graphics mode). */
    fun photo(name: String, text: String) = document(name, "image/jpeg", Environment.DIRECTORY_PICTURES) { f ->
        val bmp = Bitmap.createBitmap(900, 300, Bitmap.Config.ARGB_8888)
        Canvas(bmp).apply { drawColor(Color.WHITE); drawText(text, 40f, 190f, Paint().apply { textSize = 110f; isAntiAlias = true }) }
        f.outputStream().use { bmp.compress(Bitmap.CompressFormat.JPEG, 95, it) }
    }

    /** The text of each page of a PDF. */
    fun pdfPages(f: File, password: String = ""): List<String> = PDDocument.load(f, password).use { d ->
        (1..d.numberOfPages).map { PDFTextStripper().apply { startPage = it; endPage = it }.getText(d).trim() }
    }

    /** Taps a tile of the main screen's Tools tab (the user agreed before) and returns the screen it opens. */
    fun tile(id: Int): Activity {
        val main = SavedFiles.main().also { main = it }
        main.findViewById<View>(R.id.ll_two).performClick()
        Launcher.idle()
        return open(main, main.supportFragmentManager.fragments.first { it is AllToolFragment }.requireView().findViewById(id))
    }

    /** The file list of a Tools tile, with the user's files listed. */
    fun fileList(tile: Int) = tile(tile).also { list -> Launcher.waitFor { rows(list, R.id.rv_document).isNotEmpty() } }

    /** The album of a Tools tile, with the user's photos listed. */
    fun album(tile: Int) = tile(tile).also { album -> Launcher.waitFor { rows(album, R.id.rv_photo_album).isNotEmpty() } }

    /** Taps photos of the album (by position), then "next"; returns the screen that follows. */
    fun pick(album: Activity, vararg photos: Int): Activity {
        photos.forEach { tap(album, R.id.rv_photo_album, it, R.id.picture) }
        return open(album, album.findViewById(R.id.tv_next_step))
    }

    /** The shown rows of a list, laid out. */
    fun rows(a: Activity, id: Int): List<View> {
        val rv = a.findViewById<RecyclerView>(id)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return (0 until (rv.adapter?.itemCount ?: 0)).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView }
    }

    /** Taps a view of a row of a list (laid out afresh, as a tap finds it). */
    fun tap(a: Activity, list: Int, row: Int, view: Int) = rows(a, list)[row].findViewById<View>(view).performClick()

    /** Taps a view and returns the screen it starts, once started. */
    fun open(from: Activity, tap: View): Activity {
        tap.performClick()
        return started(from)
    }

    fun started(from: Activity): Activity {
        Launcher.waitFor { shadowOf(from).peekNextStartedActivity() != null }
        return Launcher.next(from)
    }

    /** The row of the file list that shows the file of this name. */
    fun row(list: Activity, name: String) =
        rows(list, R.id.rv_document).first { it.findViewById<TextView>(R.id.name)?.text?.startsWith(name) == true }

    /** Picks the files of the list by name, and the page screen comes up with their pages. */
    fun pages(list: Activity, vararg names: String): Activity {
        val picked = names.map { row(list, it) }
        val pages = if (names.size == 1) open(list, picked[0]) else {
            picked.forEach { it.performClick() }
            open(list, list.findViewById(R.id.tv_multiple_choose))
        }
        Launcher.waitFor { (pages as Result2Activity).mAdapter.data.isNotEmpty() }
        return pages
    }

    /** Chooses pages (0-based; none given: all of them) and runs the conversion; returns the result screen. */
    fun run(pages: Activity, vararg chosen: Int): Activity {
        if (chosen.isEmpty()) pages.findViewById<View>(R.id.ll_choose).performClick()
        else chosen.forEach { tap(pages, R.id.rv, it, R.id.root) }
        return open(pages, pages.findViewById(R.id.iv_exec))
    }

    /** Saves the result shown (the bottom bar's save); returns the saved file once it is in the saved files and the saved dialog shows. */
    fun save(result: BaseFileActivitySI, button: Int = R.id.iv_download): File {
        result.findViewById<View>(button).performClick()
        Launcher.waitFor { result.savePaths.values.any { it != null && File(it).length() > 0 } }
        val f = File(result.savePaths.values.first { it != null }!!)
        Launcher.waitFor { savedRows().any { f.absolutePath in it.path } && ShadowDialog.getShownDialogs().any { it is FileSaveDialog && it.isShowing } }
        return f
    }

    /** The saved-files table (what Home and the Files tab list), and the row of one file. */
    fun savedRows() = kotlinx.coroutines.runBlocking { AppDatabase.getInstance().File2Dao().queryFileAll() }

    fun saved(f: File) = savedRows().firstOrNull { it.path == f.absolutePath }
}
