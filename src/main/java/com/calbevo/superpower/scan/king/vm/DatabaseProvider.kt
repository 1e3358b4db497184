/*
 * Supplies the database as a plain function, returning AppDatabase.getInstance() on each call.
 */
package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.dao.AppDatabase

object DatabaseProvider : () -> AppDatabase {
    override fun invoke(): AppDatabase {
        return AppDatabase.getInstance()
    }
}
