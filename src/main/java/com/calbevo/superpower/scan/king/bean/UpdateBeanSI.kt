/*
 * Holds one record as plain mutable properties; numeric fields start at 0 and text fields at null
 * until assigned.
 */
package com.calbevo.superpower.scan.king.bean

class UpdateBeanSI {
    var id = 0
    var createTime: String? = null
    var updateTime: String? = null
    var deleted = 0
    var name: String? = null
    var configKey: String? = null
    var configValue: String? = null
    var type = 0
    var status = 0
    var remark: String? = null
    var channelName: String? = null
    var lastValues: String? = null
    var appSource: String? = null
}
