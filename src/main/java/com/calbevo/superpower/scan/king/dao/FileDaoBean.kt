package com.calbevo.superpower.scan.king.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "file")
class FileDaoBean {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0//自增id
    var title: String = ""//文件名
    var images: String = "";
    var fileDaoBeans: String = ""
    var type: Int = 0 //文件类型
    var isFolder: Boolean = false//是否是文件夹
    var isChoose: Boolean = false
    var level: Int = 0
    var creatTime: Long? = 0 //创建时间
    var updateTime: Long? = 0 //更新时间
    var cardType: String = ""

    companion object {
        const val TABLE_NAME = "file"
        /**
         * file2 is the table File2Dao queries; this entity itself maps to TABLE_NAME.
         */
        const val TABLE2_NAME = "file2"
    }
}
