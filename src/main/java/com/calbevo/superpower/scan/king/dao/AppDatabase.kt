/*
 * Defines the Room database for the tables behind FileDaoBean and FileBean, and hands out one
 * lazily built instance on the application context. getInstance is synchronized, so concurrent
 * first calls build only one database and later calls return the cached object. The 1 to 2
 * migration adds file_index to file2 so existing rows survive that upgrade, while any version step
 * without a migration drops and recreates all tables.
 */
package com.calbevo.superpower.scan.king.dao

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.calbevo.superpower.scan.king.app.MyApplicationSI
import com.calbevo.superpower.scan.king.bean.FileBean

@Database(entities = [FileDaoBean::class, FileBean::class], exportSchema = false, version = 2)
abstract class AppDatabase : RoomDatabase() {
    abstract fun FileDao(): FileDao
    abstract fun File2Dao(): File2Dao

    companion object {
        private var instance: AppDatabase? = null

        //v1 -> v2 升级:新增 file_index 字段，默认值为 -1
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing rows receive -1 here, because SQLite needs a default when a NOT NULL
                // column is added to a table that already has rows.
                database.execSQL("ALTER TABLE file2 ADD COLUMN file_index INTEGER NOT NULL DEFAULT -1")
            }
        }

        @Synchronized//设置同步锁保持单例
        fun getInstance(): AppDatabase {
            if (instance == null) {
                instance = Room.databaseBuilder(
                    MyApplicationSI.CONTEXT,
                    AppDatabase::class.java,
                    "_APP_DATABASE"
                )
                    .addMigrations(MIGRATION_1_2)//有 schema 变更时追加 Migration，避免结构性升级时清空用户数据
                    .addCallback(object : RoomDatabase.Callback() {
                        //创建时回调
                        override fun onCreate(db: SupportSQLiteDatabase) {
                            super.onCreate(db)
                        }
                    })
                    .fallbackToDestructiveMigration()//没有对应 Migration 时升级会清空所有数据
                    .build()
            }
            return instance!!
        }
    }
}
