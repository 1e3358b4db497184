package com.calbevo.superpower.scan.king

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.config.AppConfigSI
import com.calbevo.superpower.scan.king.dao.AppDatabase
import com.calbevo.superpower.scan.king.ui.MainActivity
import kotlinx.coroutines.runBlocking
import java.io.File

/** What the saved-files job tests share: files the user saved earlier, and the main screen. */
object SavedFiles {
    val dao get() = AppDatabase.getInstance().File2Dao()

    /** No saved files yet (the database outlives a test in this JVM). */
    fun none() = runBlocking { dao.queryFileAll().forEach { dao.deleteFile(it) } }

    /** A file saved by the app: the file and its row in Room's file2 (as Home and the Files tab list them). */
    fun save(f: File, type: Int, time: Long = System.currentTimeMillis()): FileBean {
        val bean = FileBean(0, f.absolutePath, type, null, f.nameWithoutExtension, f.length(), time)
        return bean.copy(uid = runBlocking { dao.insertFile(bean) }.toInt())
    }

    fun all() = runBlocking { dao.queryFileAll() }

    /** The user has agreed before; the launcher's entry goes on to the main screen. */
    fun main(): MainActivity {
        AppConfigSI.saveAgreement(true)
        val splash = Launcher.launch().get()
        Launcher.idle(3000)
        return Launcher.next(splash) as MainActivity
    }

    /** The rows a list shows, laid out. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The file names a list shows, top to bottom. */
    fun names(list: RecyclerView) = rows(list).map { it.findViewById<TextView>(R.id.name).text.toString() }

    /** Waits until the list shows these names. */
    fun shows(list: RecyclerView, vararg names: String): List<String> {
        Launcher.waitFor { names(list) == names.toList() }
        return names(list)
    }
}
