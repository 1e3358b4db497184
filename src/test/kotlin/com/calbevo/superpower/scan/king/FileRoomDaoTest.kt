/*
 * Checks the saved-file DAO against an in-memory Room database. It inserts two FileBean records,
 * reads them back by name, by type list and by name with type, then updates one, deletes it by
 * path and checks that lookups finding nothing give null. JUnit makes a new instance for each
 * test, so each test gets its own database, closed afterwards.
 */
package com.calbevo.superpower.scan.king

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import com.calbevo.superpower.scan.king.bean.FileBean
import com.calbevo.superpower.scan.king.dao.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Saved-file records (table file2) written and read back through the DAO Room hands out.
 */
@RunWith(RobolectricTestRunner::class)
class FileRoomDaoTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
    private val dao = db.File2Dao()

    @After
    fun close() = db.close()

    @Test
    fun recordRoundTrip() = runBlocking {
        val pdf = FileBean(path = "/out/a.pdf", type = 0, name = "a", size = 10, time = 1000, file_index = 40)
        val uid = dao.insertFile(pdf).toInt()
        dao.insertFile(FileBean(path = "/out/b.docx", type = 3, prevPath = "/c/b.png", name = "b", size = 20, time = 2000, isMultiple = true))
        // insertFile returns the new row id, which is copied into uid because pdf was built
        // without one. Data-class equality then checks every other column came back unchanged.
        assertEquals(pdf.copy(uid = uid), dao.queryFileByName("a"))
        // b has time 2000 and a has 1000, so newest first gives b then a. With "" as the second
        // argument, both rows are returned.
        assertEquals(listOf("b", "a"), dao.querySpecificTypesWithSortByTimeDESC(listOf(0, 3), "").map { it.name })
        // Only b has type 3, so the name and type together leave one row.
        assertEquals(listOf("b"), dao.queryFileByLikeNameAndType("b", 3).map { it.name })

        dao.updateFile(pdf.copy(uid = uid, name = "renamed", isencryption = true))
        assertEquals(true, dao.queryFileByUid(uid)!!.isencryption)
        dao.deleteFileByPath("/out/a.pdf")
        // The update renamed the row but kept its path, so deleteFileByPath still finds and
        // removes it.
        assertNull(dao.queryFileByUid(uid))
        assertNull(dao.queryFileByName("nothing"))
    }
}
