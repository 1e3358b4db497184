/*
 * Declares Room suspend access to the file table of FileDaoBean rows: list all, look up by id or
 * exact title, insert ignoring conflicts, update, and delete by primary key.
 */
package com.calbevo.superpower.scan.king.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface FileDao {
    /**
     * 数据库查询文件文件
     * 返回所有的file文件
     */
    @Query("SELECT * FROM file")
    suspend fun queryFileAll(): List<FileDaoBean>

    /**
     * 查询指定的文件
     */
    @Query("SELECT * FROM file WHERE id = :id")
    suspend fun queryFile(id: Int): FileDaoBean?

    @Query("SELECT * FROM file WHERE title = :title")
    suspend fun queryFileTile(title: String): List<FileDaoBean>

    //异步插入返回主键，冲突时忽略
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFile(photoDaoBean: FileDaoBean): Long

    //更新元数据
    @Update
    suspend fun updateFile(photoDaoBean: FileDaoBean): Unit

    /**
     * Only the id locates the row to delete.
     */
    @Delete
    suspend fun deleteFile(photoDaoBean: FileDaoBean)
}
