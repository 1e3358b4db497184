package com.calbevo.superpower.scan.king.vm

import com.calbevo.superpower.scan.king.dao.AppDatabase

/**
 * Reads AppDatabase.getInstance() on every call; the view model keeps no reference.
 */
fun CameraViewModel.database(): AppDatabase {
    return AppDatabase.getInstance()
}
