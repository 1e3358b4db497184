/*
 * Declares Room suspend queries over the file2 table, mapped to FileBean: lookup by uid, exact or
 * substring name and type, plus insert, update and deletes. The sort queries filter by a set of
 * types and a name substring, then order by name, time or type, ascending or descending; callers
 * pick the variant instead of passing a sort direction.
 */
package com.calbevo.superpower.scan.king.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.calbevo.superpower.scan.king.bean.FileBean

/**
 * Substring matching wraps the argument in % wildcards, so an empty search matches every name, and
 * a % or _ inside the argument also acts as a wildcard. An empty types list makes IN match no
 * rows. Single-row lookups return null when nothing matches. NOCASE only changes how text values
 * compare. insertFile returns -1 when IGNORE skips a conflicting row.
 */
@Dao
interface File2Dao {
    /**
     * 数据库查询文件文件
     * 返回所有的file文件
     */
    @Query("SELECT * FROM file2")
    suspend fun queryFileAll(): List<FileBean>

    /**
     * 查询指定的文件
     */
    @Query("SELECT * FROM file2 WHERE uid = :uid")
    suspend fun queryFileByUid(uid: Int): FileBean?

    /**
     * 查询指定的文件
     */
    @Query("SELECT * FROM file2 WHERE name = :name")
    suspend fun queryFileByName(name: String): FileBean?

    /**
     * 查询指定name
     */
    @Query("SELECT * FROM file2 WHERE name like '%' || :name || '%'")
    suspend fun queryFileByLikeName(name: String): List<FileBean>

    /**
     * 查询指定name和文件类型
     */
    @Query("SELECT * FROM file2 WHERE name like '%' || :name || '%'  and type=:type")
    suspend fun queryFileByLikeNameAndType(name: String, type: Int): List<FileBean>

    /**
     * 查询指定type
     */
    @Query("SELECT * FROM file2 WHERE type = :type")
    suspend fun queryFileByType(type: Int): List<FileBean>

    //按类型过滤，按名称排序的查询
    //升序载入
    @Query("SELECT * FROM file2 WHERE type IN (:types) AND name like '%' || :search || '%' ORDER BY name COLLATE NOCASE ASC")
    suspend fun querySpecificTypesWithSortByNameASC(
        types: List<Int>,
        search: String
    ): List<FileBean>

    //倒叙载入
    @Query("SELECT * FROM file2 WHERE type IN (:types) AND name like '%' || :search || '%' ORDER BY name COLLATE NOCASE DESC")
    suspend fun querySpecificTypesWithSortByNameDESC(
        types: List<Int>,
        search: String
    ): List<FileBean>

    //按时间排序的查询
    //升序载入
    @Query("SELECT * FROM file2 WHERE type IN (:types) AND name like '%' || :search || '%' ORDER BY time COLLATE NOCASE ASC")
    suspend fun querySpecificTypesWithSortByTimeASC(
        types: List<Int>,
        search: String
    ): List<FileBean>

    //倒叙载入
    @Query("SELECT * FROM file2 WHERE type IN (:types) AND name like '%' || :search || '%' ORDER BY time COLLATE NOCASE DESC")
    suspend fun querySpecificTypesWithSortByTimeDESC(
        types: List<Int>,
        search: String
    ): List<FileBean>


    //按文件类型排序的查询
    //升序载入
    @Query("SELECT * FROM file2 WHERE type IN (:types) AND name like '%' || :search || '%' ORDER BY type COLLATE NOCASE ASC")
    suspend fun querySpecificTypesWithSortByTypeASC(
        types: List<Int>,
        search: String
    ): List<FileBean>

    //倒叙载入
    @Query("SELECT * FROM file2 WHERE type IN (:types) AND name like '%' || :search || '%' ORDER BY type COLLATE NOCASE DESC")
    suspend fun querySpecificTypesWithSortByTypeDESC(
        types: List<Int>,
        search: String
    ): List<FileBean>

    //异步插入返回主键，冲突时忽略
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertFile(bean: FileBean): Long

    //更新元数据
    @Update
    suspend fun updateFile(bean: FileBean): Unit

    /**
     * Deletion finds the row by the bean's primary key alone; a key with no stored row deletes
     * nothing.
     */
    @Delete
    suspend fun deleteFile(bean: FileBean)

    /**
     * 删除指定的文件
     */
    @Query("DELETE FROM file2 WHERE uid=:uid")
    suspend fun deleteFileByUid(uid: Int)

    /**
     * 删除指定的文件
     */
    @Query("DELETE FROM file2 WHERE path=:path")
    suspend fun deleteFileByPath(path: String)
}
