/*
 * Describes one file record that Room persists and that can be passed between components because
 * it is Serializable.
 */
package com.calbevo.superpower.scan.king.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Rows live in table file2; leaving uid at 0 on insert lets Room generate the key.
 */
@Entity(tableName = "file2")
data class FileBean(
    @PrimaryKey(autoGenerate = true) val uid: Int = 0,
    var path: String,
    val type: Int,
    var prevPath: String? = null,
    var name: String,
    val size: Long,
    val time: Long,
    var isMultiple: Boolean = false,
    var isencryption: Boolean = false,
    var file_index: Int = -1
) :
    Serializable {

}
